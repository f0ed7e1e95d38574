/*
 * Inflates or wraps the earnings screen layout and keeps typed references to ten of its child
 * views plus its FrameLayout root. inflate builds the tree from R.layout.fragment_earn, attaches
 * it to a parent if asked, and hands the root to bind. bind can also be called on its own with a
 * root that is already inflated. It looks up each child by id in a fixed order and either builds
 * the binding or throws on the first id it cannot find. Every reference is final, so a binding
 * stays tied to the one view tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.solrarel.app.R;

/**
 * Provides binding access to the views declared in {@code res/layout/fragment_earn.xml}.
 */
public final class EarnBinding  {

    /**
     * Holds the view passed to bind. It is cast to FrameLayout only after every child lookup has
     * succeeded.
     */
    private final FrameLayout rootView;

    /**
     * Each public field is non-null once bind returns, because bind refuses to construct the
     * binding while any lookup yields null.
     */
    public final Guideline guideline14;
    public final RecyclerView rvItems;
    public final TabLayout tlEarnTabs;
    public final TextView tvEmptyLabel;
    public final TextView tvTodayEarning;
    public final TextView tvTodayEarningLabel;
    public final TextView tvTotalEarned;
    public final TextView tvTotalEarnedLabel;
    public final TextView tvTotalEarning;
    public final TextView tvTotalEarningLabel;

    /**
     * Private, so instances come only from bind, which has already null-checked every argument.
     */
    private EarnBinding(
            FrameLayout rootView,
            Guideline guideline14,
            RecyclerView rvItems,
            TabLayout tlEarnTabs,
            TextView tvEmptyLabel,
            TextView tvTodayEarning,
            TextView tvTodayEarningLabel,
            TextView tvTotalEarned,
            TextView tvTotalEarnedLabel,
            TextView tvTotalEarning,
            TextView tvTotalEarningLabel) {
        this.rootView = rootView;
        this.guideline14 = guideline14;
        this.rvItems = rvItems;
        this.tlEarnTabs = tlEarnTabs;
        this.tvEmptyLabel = tvEmptyLabel;
        this.tvTodayEarning = tvTodayEarning;
        this.tvTodayEarningLabel = tvTodayEarningLabel;
        this.tvTotalEarned = tvTotalEarned;
        this.tvTotalEarnedLabel = tvTotalEarnedLabel;
        this.tvTotalEarning = tvTotalEarning;
        this.tvTotalEarningLabel = tvTotalEarningLabel;
    }

    /**
     * The parent is handed to the inflater with attach set to false, which lets it build layout
     * params for the root without adding it. Attaching is then done by addView, so viewGroup must
     * be non-null whenever attachToParent is true.
     */
    public static EarnBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_earn, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // Attached or not, the root goes through the same bind checks, so attaching never changes
        // which views are required.
        return bind(root);
    }

    /**
     * Each step stores its id in id before searching, so a break out of the missingId block leaves
     * id naming the view that was not found. For example, if both tvEmptyLabel and tvTotalEarned
     * were absent, the exception names tvEmptyLabel, and tvTotalEarned is never searched.
     */
    public static EarnBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.guideline14;
            Guideline guideline14 = ViewBindings.findChildViewById(rootView, id);
            if (guideline14 == null) {
                break missingId;
            }

            id = R.id.rvItems;
            RecyclerView rvItems = ViewBindings.findChildViewById(rootView, id);
            if (rvItems == null) {
                break missingId;
            }

            id = R.id.tlEarnTabs;
            TabLayout tlEarnTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlEarnTabs == null) {
                break missingId;
            }

            id = R.id.tvEmptyLabel;
            TextView tvEmptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyLabel == null) {
                break missingId;
            }

            id = R.id.tvTodayEarning;
            TextView tvTodayEarning = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayEarning == null) {
                break missingId;
            }

            id = R.id.tvTodayEarningLabel;
            TextView tvTodayEarningLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTodayEarningLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalEarned;
            TextView tvTotalEarned = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarned == null) {
                break missingId;
            }

            id = R.id.tvTotalEarnedLabel;
            TextView tvTotalEarnedLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarnedLabel == null) {
                break missingId;
            }

            id = R.id.tvTotalEarning;
            TextView tvTotalEarning = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarning == null) {
                break missingId;
            }

            id = R.id.tvTotalEarningLabel;
            TextView tvTotalEarningLabel = ViewBindings.findChildViewById(rootView, id);
            if (tvTotalEarningLabel == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null views. A root of the wrong type
            // therefore passes the id checks and only then fails with ClassCastException.
            return new EarnBinding((FrameLayout) rootView,
                    guideline14,
                    rvItems,
                    tlEarnTabs,
                    tvEmptyLabel,
                    tvTodayEarning,
                    tvTodayEarningLabel,
                    tvTotalEarned,
                    tvTotalEarnedLabel,
                    tvTotalEarning,
                    tvTotalEarningLabel);
        }
        // getResourceName turns the numeric id into its full resource name for the message. id is
        // always assigned here because every break follows an assignment.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


  /**
   * Returns the same FrameLayout that bind received, which after inflate is the newly inflated
   * tree.
   */
  public FrameLayout getRoot() {
    return rootView;
  }
}
