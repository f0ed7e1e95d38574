/*
 * Supplies the main market view model's fully qualified class name as a fixed string.
 */
package net.solrarel.app.markets;

public abstract class MainMarketViewModelClass {
    public static String getViewModelClassName() {
        return "net.solrarel.app.markets.MainMarketViewModel";
    }
}
