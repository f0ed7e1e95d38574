/*
 * Holds typed references to the views of a deposit completion layout. inflate creates the layout
 * and passes its root to bind. bind looks up nine children one after another in a fixed order and
 * stops at the first one that is absent. Callers get either a binding with all nine child fields
 * non-null or a NullPointerException that names the missing child's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class DepositCompletedBinding {
    private final ConstraintLayout rootView;

    public final Button btnCta;

    public final ImageView ivCurrencyIcon;

    public final ImageView ivIcon;

    public final TextView tvAchDisclaimer;

    public final TextView tvCompletedTitle;

    public final TextView tvCurrencyName;

    public final TextView tvDepositAmount;

    public final TextView tvDescription;

    public final TextView tvSubtitle;

    /**
     * The constructor is private, so only bind can create instances, and it calls it only after
     * every lookup has succeeded.
     */
    private DepositCompletedBinding(ConstraintLayout rootView, Button btnCta,
            ImageView ivCurrencyIcon, ImageView ivIcon,
            TextView tvAchDisclaimer, TextView tvCompletedTitle,
            TextView tvCurrencyName, TextView tvDepositAmount,
            TextView tvDescription, TextView tvSubtitle) {
        this.rootView = rootView;
        this.btnCta = btnCta;
        this.ivCurrencyIcon = ivCurrencyIcon;
        this.ivIcon = ivIcon;
        this.tvAchDisclaimer = tvAchDisclaimer;
        this.tvCompletedTitle = tvCompletedTitle;
        this.tvCurrencyName = tvCurrencyName;
        this.tvDepositAmount = tvDepositAmount;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
    }

    public static DepositCompletedBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attachToRoot false so that the parent's layout params apply
        // without adding it. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_deposit_completed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DepositCompletedBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The order of these lookups decides which id is reported when several views are
            // missing. If both ivIcon and tvSubtitle were absent, the break would happen at ivIcon
            // and the message would name only that view.
            id = R.id.btnCta;
            Button btnCta = ViewBindings.findChildViewById(rootView, id);
            if (btnCta == null) {
                break missingId;
            }

            id = R.id.ivCurrencyIcon;
            ImageView ivCurrencyIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivCurrencyIcon == null) {
                break missingId;
            }

            id = R.id.ivIcon;
            ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tvAchDisclaimer;
            TextView tvAchDisclaimer = ViewBindings.findChildViewById(rootView, id);
            if (tvAchDisclaimer == null) {
                break missingId;
            }

            id = R.id.tvCompletedTitle;
            TextView tvCompletedTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCompletedTitle == null) {
                break missingId;
            }

            id = R.id.tvCurrencyName;
            TextView tvCurrencyName = ViewBindings.findChildViewById(rootView, id);
            if (tvCurrencyName == null) {
                break missingId;
            }

            id = R.id.tvDepositAmount;
            TextView tvDepositAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvDepositAmount == null) {
                break missingId;
            }

            id = R.id.tvDescription;
            TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvDescription == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout. The argument order
            // must match the constructor's, because neighbouring parameters share a type and a
            // swap would still compile.
            return new DepositCompletedBinding((ConstraintLayout) rootView, btnCta, ivCurrencyIcon,
                    ivIcon, tvAchDisclaimer, tvCompletedTitle, tvCurrencyName, tvDepositAmount,
                    tvDescription, tvSubtitle);
        }
        // This line is reached only through a break, since the block otherwise ends in return. At
        // that point id still holds the value set just before the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
