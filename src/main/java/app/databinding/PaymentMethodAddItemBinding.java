/*
 * Gives typed access to the add-payment-method item: an icon, a title and the ConstraintLayout
 * root. inflate builds the tree from R.layout.adapter_item_payment_method_add and passes it to
 * bind. bind checks ivIcon, then tvTitle, and throws a NullPointerException naming the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class PaymentMethodAddItemBinding {
    private final ConstraintLayout rootView;

    public final ImageView ivIcon;

    /**
     * Refers to the same view as rootView; it is exposed under this field name as well as through
     * getRoot.
     */
    public final ConstraintLayout lAddPaymentMethod;

    public final TextView tvTitle;

    private PaymentMethodAddItemBinding(final ConstraintLayout rootView, final ImageView ivIcon,
                                       final ConstraintLayout lAddPaymentMethod,
                                       final TextView tvTitle) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.lAddPaymentMethod = lAddPaymentMethod;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PaymentMethodAddItemBinding inflate(final LayoutInflater inflater,
                                                     final ViewGroup parent,
                                                     final boolean attachToParent) {
        // The parent is given only for layout params. The root is added to it afterwards when
        // attachToParent is true, which requires parent to be non-null.
        final View root = inflater.inflate(R.layout.adapter_item_payment_method_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static PaymentMethodAddItemBinding bind(final View rootView) {

        int id;
        // id is reassigned before each lookup, so on leaving this block it names the missing view.
        // For example, a layout without tvTitle reports the resource name of R.id.tvTitle.
        missingId: {
            id = R.id.ivIcon;
            final ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon != null) {
                final ConstraintLayout lAddPaymentMethod = (ConstraintLayout) rootView;
                id = R.id.tvTitle;
                final TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTitle != null) {
                    return new PaymentMethodAddItemBinding((ConstraintLayout) rootView, ivIcon, lAddPaymentMethod,
                            tvTitle);
                }
            }
            break missingId;
        }
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
