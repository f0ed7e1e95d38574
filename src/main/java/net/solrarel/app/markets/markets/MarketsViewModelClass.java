/*
 * Supplies the markets list view model's fully qualified class name as a fixed string.
 */
package net.solrarel.app.markets.markets;

public abstract class MarketsViewModelClass {
    public static String getViewModelClassName() {
        return "net.solrarel.app.markets.markets.MarketsViewModel";
    }
}
