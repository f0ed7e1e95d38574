package net.solrarel.app.quickbuy.overview;

/**
 * The object returned by generatedComponent() is cast to this type for member injection.
 */
public interface QuickBuyOverviewFragmentInjector {
    void inject(QuickBuyOverviewFragment fragment);
}
