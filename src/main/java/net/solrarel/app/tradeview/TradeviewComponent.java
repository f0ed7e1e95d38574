/*
 * Declares the injection call HiltTradeviewFragment makes with itself cast to TradeviewFragment.
 */
package net.solrarel.app.tradeview;

public interface TradeviewComponent {

    void inject(TradeviewFragment target);

}
