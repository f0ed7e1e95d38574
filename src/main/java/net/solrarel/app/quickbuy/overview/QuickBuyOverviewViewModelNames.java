package net.solrarel.app.quickbuy.overview;

/**
 * Returns the overview ViewModel's fully qualified class name, which the key provider in this
 * package passes on.
 */
public abstract class QuickBuyOverviewViewModelNames {
    public static String getViewModelClassName() {
        return "net.solrarel.app.quickbuy.overview.QuickBuyOverviewViewModel";
    }
}
