/*
 * Supplies the fully qualified name of TradeviewViewModel as a string key.
 */
package net.solrarel.app.tradeview;

public abstract class TradeviewViewModelKey {
    public static String viewModelClassName() {
        return "net.solrarel.app.tradeview.TradeviewViewModel";
    }
}
