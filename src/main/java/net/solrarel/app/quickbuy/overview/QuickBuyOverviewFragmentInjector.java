package net.solrarel.app.quickbuy.overview;

/**
 * The object returned by v() is cast to this type for member injection.
 */
public interface QuickBuyOverviewFragmentInjector {
    void inject(QuickBuyOverviewFragment fragment);
}
