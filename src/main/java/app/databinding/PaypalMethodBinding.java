/*
 * Binds the adapter_item_payment_method_paypal layout. inflate builds the view detached, attaches
 * it only when asked, and calls bind. bind finds the action and icon images, the progress bar, the
 * description and the name by id, in that order, and throws a NullPointerException naming the
 * first one absent. The root is cast to ConstraintLayout and stored both as rootView and as
 * lPayPal, so getRoot and lPayPal are one object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PaypalMethodBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivAction;

    public final ImageView ivIcon;

    public final ConstraintLayout lPayPal;

    public final ProgressBar pbRemove;

    public final TextView tvDescription;

    public final TextView tvName;

    private PaypalMethodBinding(ConstraintLayout rootView, ImageView ivAction, ImageView ivIcon, ConstraintLayout lPayPal, ProgressBar pbRemove, TextView tvDescription, TextView tvName) {
        this.rootView = rootView;
        this.ivAction = ivAction;
        this.ivIcon = ivIcon;
        this.lPayPal = lPayPal;
        this.pbRemove = pbRemove;
        this.tvDescription = tvDescription;
        this.tvName = tvName;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static PaypalMethodBinding bind(View view) {
        // Updated before each lookup so the thrown message names the missing id; if both images
        // were found but the progress bar was not, it names pbRemove.
        int missingId = R.id.ivAction;
        ImageView ivAction = (ImageView) ViewBindings.findChildViewById(view, R.id.ivAction);
        if (ivAction != null) {
            missingId = R.id.ivIcon;
            ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivIcon);
            if (ivIcon != null) {
                // The root layout itself is the PayPal container.
                ConstraintLayout lPayPal = (ConstraintLayout) view;
                // lPayPal above takes no lookup; a root that is not a ConstraintLayout throws
                // ClassCastException instead of the missing-view error.
                missingId = R.id.pbRemove;
                ProgressBar pbRemove = (ProgressBar) ViewBindings.findChildViewById(view, R.id.pbRemove);
                if (pbRemove != null) {
                    missingId = R.id.tvDescription;
                    TextView tvDescription = (TextView) ViewBindings.findChildViewById(view, R.id.tvDescription);
                    if (tvDescription != null) {
                        missingId = R.id.tvName;
                        TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tvName);
                        if (tvName != null) {
                            return new PaypalMethodBinding(lPayPal, ivAction, ivIcon, lPayPal, pbRemove, tvDescription, tvName);
                        }
                    }
                }
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static PaypalMethodBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this item's view rather than the parent; with
        // attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.adapter_item_payment_method_paypal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
