/*
 * Supplies the fully qualified name of TradeLimitStopViewModel as a string key.
 */
package net.solrarel.app.trade.type.subtype.limitstop;

public abstract class LimitStopViewModelKey {
    public static String viewModelClassName() {
        return "net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel";
    }
}
