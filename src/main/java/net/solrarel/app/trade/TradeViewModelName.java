/*
 * Returns the fully qualified trade view-model class name as a key string.
 */
package net.solrarel.app.trade;

public abstract class TradeViewModelName {
    public static String viewModelName() {
        return "net.solrarel.app.trade.TradeViewModel";
    }
}
