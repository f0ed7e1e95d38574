/*
 * Callback for code that must react when a trading pair is chosen.
 */
package net.solrarel.app.tradingpairs;

import net.solrarel.data.model.remote.TradingPair;

public interface TradingPairSelectionListener {
    void onTradingPairSelected(TradingPair tradingPair);
}
