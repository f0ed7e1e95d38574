/*
 * Returns the fully qualified class name string of TradingPairsViewModel.
 */
package net.solrarel.app.tradingpairs;

public abstract class TradingPairsViewModelName {
    public static String viewModelClassName() {
        return "net.solrarel.app.tradingpairs.TradingPairsViewModel";
    }
}
