/*
 * Binds the adapter_item_favorite_header layout. bind requires both text views, checking the
 * period switch before the title, and casts the root to a ConstraintLayout that getRoot returns.
 * inflate builds the view detached and attaches it only on request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import net.solrarel.app.R;
import androidx.viewbinding.ViewBindings;

public final class FavoriteHeaderBinding {
    private final ConstraintLayout rootView;

    public final TextView tvPeriodSwitch;

    public final TextView tvTitle;

    private FavoriteHeaderBinding(ConstraintLayout rootView, TextView tvPeriodSwitch, TextView tvTitle) {
        this.rootView = rootView;
        this.tvPeriodSwitch = tvPeriodSwitch;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FavoriteHeaderBinding bind(View view) {
        // Tracks the id being looked up so a failure message names it; if the switch is found but
        // the title is not, the message names tvTitle.
        int missingId = R.id.tvPeriodSwitch;
        TextView tvPeriodSwitch = (TextView) ViewBindings.findChildViewById(view, R.id.tvPeriodSwitch);
        if (tvPeriodSwitch != null) {
            missingId = R.id.tvTitle;
            TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
            if (tvTitle != null) {
                return new FavoriteHeaderBinding((ConstraintLayout) view, tvPeriodSwitch, tvTitle);
            }
        }

        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static FavoriteHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the returned root is this layout, not the parent.
        View root = inflater.inflate(R.layout.adapter_item_favorite_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }
}
