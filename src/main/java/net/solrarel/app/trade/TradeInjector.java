/*
 * Component contract that injects dependencies into a TradeFragment instance.
 */
package net.solrarel.app.trade;

public interface TradeInjector {
    void inject(TradeFragment fragment);
}
