package net.solrarel.app.quickbuy;

/**
 * The object returned by v() is cast to this type for member injection.
 */
public interface QuickBuyFragmentInjector {
    void inject(QuickBuyFragment fragment);
}
