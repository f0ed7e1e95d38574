/*
 * Inflates or wraps the rating dialog layout and keeps typed references to its two buttons, logo,
 * title and layout guideline. inflate builds the tree from R.layout.dialog_rate, optionally
 * attaches it to viewGroup, and then calls bind. bind looks up five children in a fixed order. It
 * constructs the binding with the ConstraintLayout root only if every child is present, and
 * otherwise throws naming the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/dialog_rate.xml}.
 */
public final class RateDialogBinding  {

    /**
     * The ConstraintLayout root returned by getRoot. It is cast only once all five lookups pass.
     */
    private final ConstraintLayout rootView;

    public final Button bNegative;
    public final Button bPositive;
    public final Guideline guideline2;
    public final ImageView ivLogo;
    public final TextView tvTitle;

    /**
     * Private, so every instance comes through bind and carries five non-null children.
     */
    private RateDialogBinding(
            ConstraintLayout rootView,
            Button bNegative,
            Button bPositive,
            Guideline guideline2,
            ImageView ivLogo,
            TextView tvTitle) {
        this.rootView = rootView;
        this.bNegative = bNegative;
        this.bPositive = bPositive;
        this.guideline2 = guideline2;
        this.ivLogo = ivLogo;
        this.tvTitle = tvTitle;
    }

    /**
     * Inflates with attach set to false and attaches afterwards, so viewGroup must be non-null
     * when attachToParent is true.
     */
    public static RateDialogBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_rate, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order bNegative, bPositive, guideline2, ivLogo, tvTitle. If bPositive and
     * ivLogo were both missing, the exception would name bPositive and ivLogo would never be
     * searched.
     */
    public static RateDialogBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bNegative;
            Button bNegative = ViewBindings.findChildViewById(rootView, id);
            if (bNegative == null) {
                break missingId;
            }

            id = R.id.bPositive;
            Button bPositive = ViewBindings.findChildViewById(rootView, id);
            if (bPositive == null) {
                break missingId;
            }

            id = R.id.guideline2;
            Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
            if (guideline2 == null) {
                break missingId;
            }

            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only after all five children are found. A root of another type then fails
            // with ClassCastException.
            return new RateDialogBinding((ConstraintLayout) rootView,
                    bNegative,
                    bPositive,
                    guideline2,
                    ivLogo,
                    tvTitle);
        }
        // id holds the id of the lookup that returned null and is expanded to its resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Returns the root exactly as passed to bind.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
