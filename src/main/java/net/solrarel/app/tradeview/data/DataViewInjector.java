/*
 * Hook on the component that DataFragmentBase casts to for injecting TradeviewDataFragment2.
 */
package net.solrarel.app.tradeview.data;

public interface DataViewInjector {
    void injectDataView(TradeviewDataFragment2 tradeviewDataFragment);
}
