package net.solrarel.app.quickbuy;

/**
 * The object returned by generatedComponent() is cast to this type for member injection.
 */
public interface QuickBuyFragmentInjector {
    void inject(QuickBuyFragment fragment);
}
