/*
 * Binds a layout that has an icon and two text views under a ConstraintLayout root. It offers only
 * bind, so the caller must inflate the view and pass it in.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class PayPalItemBinding {
    private final ConstraintLayout rootView;
    public final ImageView ivIcon;
    /**
     * Refers to the root itself: bind passes the same ConstraintLayout as both rootView and
     * lPayPal.
     */
    public final ConstraintLayout lPayPal;
    public final TextView tvDescription;
    public final TextView tvName;

    private PayPalItemBinding(ConstraintLayout constraintLayout, ImageView imageView, ConstraintLayout constraintLayout2, TextView textView, TextView textView2) {
        this.rootView = constraintLayout;
        this.ivIcon = imageView;
        this.lPayPal = constraintLayout2;
        this.tvDescription = textView;
        this.tvName = textView2;
    }

    /**
     * The root cast sits between the ivIcon and tvDescription lookups. A root of another type
     * therefore throws ClassCastException as soon as ivIcon is found, before the text views are
     * checked.
     */
    public static PayPalItemBinding bind(View view) {
        int id = R.id.ivIcon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imageView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view;
            id = R.id.tvDescription;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.tvName;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    return new PayPalItemBinding(constraintLayout, imageView, constraintLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
