/*
 * An event that carries a chosen trading pair together with a source string.
 */
package net.solrarel.app.tradingpairs

import net.solrarel.data.model.remote.TradingPair

data class TradingPairSelected(val tradingPair: TradingPair, val source: String) : TradingPairEvent()
