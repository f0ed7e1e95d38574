/*
 * Event carrying the trading pair the user picked, as a TradingPairEvent subtype.
 */
package net.solrarel.app.tradingpairs

import net.solrarel.data.model.remote.TradingPair

data class TradingPairPicked(
    val tradingPair: TradingPair,
) : TradingPairEvent()
