/*
 * Fullscreen screen data: every loaded trading pair, and the selected one if there is any.
 */
package net.solrarel.app.tradeview.fullscreen

import net.solrarel.data.model.remote.TradingPair

data class TradeviewFullscreenState(val tradingPairs: List<TradingPair>, val selectedTradingPair: TradingPair?)
