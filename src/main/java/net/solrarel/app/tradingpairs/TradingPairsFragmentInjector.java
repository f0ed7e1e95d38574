/*
 * Declares the call that fills in a TradingPairsFragment's injected members.
 */
package net.solrarel.app.tradingpairs;

public interface TradingPairsFragmentInjector {
    void inject(TradingPairsFragment fragment);
}
