/*
 * Returns the fully qualified class name string of TradeWinViewModel.
 */
package net.solrarel.app.tradewin;

public abstract class TradeWinViewModelName {
    public static String viewModelClassName() {
        return "net.solrarel.app.tradewin.TradeWinViewModel";
    }
}
