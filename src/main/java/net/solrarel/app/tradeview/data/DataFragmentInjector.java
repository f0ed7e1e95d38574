/*
 * Hook on the component that DataViewFragmentBase casts to for injecting TradeviewDataFragment.
 */
package net.solrarel.app.tradeview.data;

public interface DataFragmentInjector {
    void injectScreen(TradeviewDataFragment tradeviewDataFragment);
}
