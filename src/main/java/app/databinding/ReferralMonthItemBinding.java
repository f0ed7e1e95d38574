/*
 * Gives typed access to the views of a list item that shows referral figures for one month.
 * inflate creates the item from its layout and passes the root to bind. bind looks up five
 * children in a fixed order and returns a binding only when all five are present. Otherwise it
 * throws a NullPointerException that carries the first missing child's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import net.solrarel.app.R;

public final class ReferralMonthItemBinding {
    private final FrameLayout rootView;

    /**
     * This is a child found by lookup, unlike the FrameLayout root, which is held separately.
     */
    public final LinearLayout lReferredReward;

    public final TextView tvReferredMonth;

    public final TextView tvReferredReward;

    public final TextView tvReferredUsers;

    public final TextView tvTradingBonus;

    private ReferralMonthItemBinding(FrameLayout rootView,
            LinearLayout lReferredReward, TextView tvReferredMonth,
            TextView tvReferredReward, TextView tvReferredUsers,
            TextView tvTradingBonus) {
        this.rootView = rootView;
        this.lReferredReward = lReferredReward;
        this.tvReferredMonth = tvReferredMonth;
        this.tvReferredReward = tvReferredReward;
        this.tvReferredUsers = tvReferredUsers;
        this.tvTradingBonus = tvTradingBonus;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static ReferralMonthItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The item is inflated with attachToRoot false so that the parent supplies layout params
        // without adding it. When attachToParent is true, it is added afterwards and parent must
        // be non-null.
        View root = inflater.inflate(R.layout.adapter_item_referral_by_month, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReferralMonthItemBinding bind(View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // The lookup order decides which id is reported. If tvReferredMonth and tvTradingBonus
            // were both missing, the break would happen at tvReferredMonth and only that view
            // would be named.
            id = R.id.lReferredReward;
            LinearLayout lReferredReward = ViewBindings.findChildViewById(rootView, id);
            if (lReferredReward == null) {
                break missingId;
            }

            id = R.id.tvReferredMonth;
            TextView tvReferredMonth = ViewBindings.findChildViewById(rootView, id);
            if (tvReferredMonth == null) {
                break missingId;
            }

            id = R.id.tvReferredReward;
            TextView tvReferredReward = ViewBindings.findChildViewById(rootView, id);
            if (tvReferredReward == null) {
                break missingId;
            }

            id = R.id.tvReferredUsers;
            TextView tvReferredUsers = ViewBindings.findChildViewById(rootView, id);
            if (tvReferredUsers == null) {
                break missingId;
            }

            id = R.id.tvTradingBonus;
            TextView tvTradingBonus = ViewBindings.findChildViewById(rootView, id);
            if (tvTradingBonus == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a FrameLayout. The four TextView
            // arguments share a type, so their order must match the constructor's or views would
            // be bound to the wrong fields without a compile error.
            return new ReferralMonthItemBinding((FrameLayout) rootView, lReferredReward,
                    tvReferredMonth, tvReferredReward, tvReferredUsers, tvTradingBonus);
        }
        // This line is reached only through a break, since the block otherwise returns. id
        // therefore still names the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
