package net.solrarel.app.quickbuy;

/**
 * Returns the quick-buy ViewModel's fully qualified class name, which the key provider uses.
 */
public abstract class QuickBuyViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.quickbuy.QuickBuyViewModel";
    }
}
