/*
 * Declares the call that fills in a TradeWinFragment's injected members.
 */
package net.solrarel.app.tradewin;

public interface TradeWinFragmentInjector {
    void inject(TradeWinFragment fragment);
}
