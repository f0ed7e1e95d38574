/*
 * Binds a tab layout and a ViewPager2 from one layout, with inflate creating the views and bind
 * resolving them. bind finds tlMarketTabs before vpViews, so if the tabs are missing the pager is
 * never looked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import net.solrarel.app.R;

/**
 * Binds fragment_markets_tabs, the markets/assets tabs and their pager of MarketsFragment.
 */
public final class MarketsBinding {
    private final View rootView;

    public final TabLayout tlMarketTabs;

    public final ViewPager2 vpViews;

    private MarketsBinding(View rootView, TabLayout tlMarketTabs, ViewPager2 vpViews) {
        this.rootView = rootView;
        this.tlMarketTabs = tlMarketTabs;
        this.vpViews = vpViews;
    }

    public View getRoot() {
        return rootView;
    }

    public static MarketsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here even when attachToParent is true. The root is then added with
        // addView, so bind always receives the inflated layout's own root rather than the parent
        // that an attaching inflate would return.
        View root = inflater.inflate(R.layout.fragment_markets_tabs, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MarketsBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.tlMarketTabs;
            TabLayout tlMarketTabs = ViewBindings.findChildViewById(rootView, id);
            if (tlMarketTabs == null) {
                break missingId;
            }

            id = R.id.vpViews;
            ViewPager2 vpViews = ViewBindings.findChildViewById(rootView, id);
            if (vpViews == null) {
                break missingId;
            }

            return new MarketsBinding(rootView, tlMarketTabs, vpViews);
        }
        // Only the first missing ID is reported, because the block is left at the first null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
