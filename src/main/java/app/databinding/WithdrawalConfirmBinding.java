/*
 * Inflates or wraps the withdrawal confirmation screen and keeps typed references to its close
 * button, icon, top container and three texts. inflate builds the tree from
 * R.layout.fragment_withdrawal_confirm and passes the root to bind. bind looks up six children in
 * a fixed order and builds the binding around the ConstraintLayout root only if all are present.
 * Otherwise it throws naming the first missing id. The references are final, so each binding
 * serves the one tree it was created from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/fragment_withdrawal_confirm.xml}.
 */
public final class WithdrawalConfirmBinding  {

    /**
     * The ConstraintLayout root given to bind, cast only after all six lookups pass.
     */
    private final ConstraintLayout rootView;

    public final Button bClose;
    public final ImageView ivIcon;
    public final LinearLayout lTop;
    public final TextView tvHeader;
    public final TextView tvMessage;
    public final TextView tvSubtitle;

    /**
     * Private, so every instance comes from bind with all six children non-null.
     */
    private WithdrawalConfirmBinding(
            ConstraintLayout rootView,
            Button bClose,
            ImageView ivIcon,
            LinearLayout lTop,
            TextView tvHeader,
            TextView tvMessage,
            TextView tvSubtitle) {
        this.rootView = rootView;
        this.bClose = bClose;
        this.ivIcon = ivIcon;
        this.lTop = lTop;
        this.tvHeader = tvHeader;
        this.tvMessage = tvMessage;
        this.tvSubtitle = tvSubtitle;
    }

    /**
     * Inflation uses the parent only for layout params. Adding to it happens separately and
     * requires a non-null viewGroup when attachToParent is true.
     */
    public static WithdrawalConfirmBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_withdrawal_confirm, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches run in the order bClose, ivIcon, lTop, tvHeader, tvMessage, tvSubtitle. For
     * example, a missing lTop is reported even if tvMessage is also absent, because the search
     * stops at lTop.
     */
    public static WithdrawalConfirmBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.bClose;
            Button bClose = ViewBindings.findChildViewById(rootView, id);
            if (bClose == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.lTop;
            LinearLayout lTop = ViewBindings.findChildViewById(rootView, id);
            if (lTop == null) {
                break missingId;
            }

            id = R.id.tvHeader;
            TextView tvHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvHeader == null) {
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

            // All six children were found. A root that is not a ConstraintLayout fails here with
            // ClassCastException.
            return new WithdrawalConfirmBinding((ConstraintLayout) rootView,
                    bClose,
                    ivIcon,
                    lTop,
                    tvHeader,
                    tvMessage,
                    tvSubtitle);
        }
        // Turns the failing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


  /**
   * Returns the root view exactly as bind received it.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
