/*
 * Binds the views of a generic full-screen dialog layout, which has two action buttons, several
 * icons and text views, and a barrier. inflate builds the layout and defers to bind. bind runs a
 * fixed sequence of lookups and stops at the first view that is absent. A returned binding
 * therefore has every looked-up field non-null, and a failed bind throws a NullPointerException
 * that names the missing view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class GenericFullscreenDialogBinding {
    private final ConstraintLayout rootView;

    public final Button bNegativeAction;

    public final Button bPositiveAction;

    public final Barrier barrier;

    public final ImageView ivAssetIcon;

    public final ImageView ivClose;

    public final ImageView ivIcon;

    public final ImageView ivTitleIcon;

    /**
     * This field refers to the same object as the root view, because bind assigns it by casting
     * rootView rather than by a lookup.
     */
    public final ConstraintLayout keypad;

    public final TextView tvAssetAmount;

    public final TextView tvAssetName;

    public final TextView tvMessage;

    public final TextView tvSubtitle;

    public final AppCompatTextView tvTitle;

    /**
     * Only bind calls this constructor, and it does so after all twelve lookups have produced
     * non-null views.
     */
    private GenericFullscreenDialogBinding(ConstraintLayout rootView,
            Button bNegativeAction, Button bPositiveAction,
            Barrier barrier, ImageView ivAssetIcon, ImageView ivClose,
            ImageView ivIcon, ImageView ivTitleIcon,
            ConstraintLayout keypad, TextView tvAssetAmount,
            TextView tvAssetName, TextView tvMessage,
            TextView tvSubtitle, AppCompatTextView tvTitle) {
        this.rootView = rootView;
        this.bNegativeAction = bNegativeAction;
        this.bPositiveAction = bPositiveAction;
        this.barrier = barrier;
        this.ivAssetIcon = ivAssetIcon;
        this.ivClose = ivClose;
        this.ivIcon = ivIcon;
        this.ivTitleIcon = ivTitleIcon;
        this.keypad = keypad;
        this.tvAssetAmount = tvAssetAmount;
        this.tvAssetName = tvAssetName;
        this.tvMessage = tvMessage;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static GenericFullscreenDialogBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so that the parent's layout params still apply, then
        // added only when attachToParent is true. In that case parent must not be null.
        View root = inflater.inflate(R.layout.dialog_generic_fullscreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GenericFullscreenDialogBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The lookups run top to bottom. When several views are missing, only the first one in
            // this order is reported, because its break skips the rest.
            id = R.id.bNegativeAction;
            Button bNegativeAction = ViewBindings.findChildViewById(rootView, id);
            if (bNegativeAction == null) {
                break missingId;
            }

            id = R.id.bPositiveAction;
            Button bPositiveAction = ViewBindings.findChildViewById(rootView, id);
            if (bPositiveAction == null) {
                break missingId;
            }

            id = R.id.barrier;
            Barrier barrier = ViewBindings.findChildViewById(rootView, id);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.ivAssetIcon;
            ImageView ivAssetIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivAssetIcon == null) {
                break missingId;
            }

            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.ivTitleIcon;
            ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivTitleIcon == null) {
                break missingId;
            }

            // This cast throws ClassCastException if the root is not a ConstraintLayout. The same
            // object is later passed again as the root.
            ConstraintLayout keypad = (ConstraintLayout) rootView;

            id = R.id.tvAssetAmount;
            TextView tvAssetAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetAmount == null) {
                break missingId;
            }

            id = R.id.tvAssetName;
            TextView tvAssetName = ViewBindings.findChildViewById(rootView, id);
            if (tvAssetName == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            // findChildViewById is generic, so the cast to AppCompatTextView happens at this
            // assignment. A view with this id of another type would throw ClassCastException here.
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The argument order must follow the constructor's parameter order. Four ImageView and
            // four TextView parameters sit side by side, so a swap would compile and silently bind
            // the wrong view.
            return new GenericFullscreenDialogBinding((ConstraintLayout) rootView, bNegativeAction,
                    bPositiveAction, barrier, ivAssetIcon, ivClose, ivIcon, ivTitleIcon, keypad,
                    tvAssetAmount, tvAssetName, tvMessage, tvSubtitle, tvTitle);
        }
        // This line is reached only through a break, so id names the lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
