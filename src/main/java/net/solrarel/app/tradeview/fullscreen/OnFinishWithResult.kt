/*
 * Event asking the fullscreen screen to close and return the chosen action, the selected pair and
 * an optional trade type.
 */
package net.solrarel.app.tradeview.fullscreen

import net.solrarel.appdomain.model.TradeScreenType
import net.solrarel.data.model.remote.TradingPair

data class OnFinishWithResult(
    val actionType: FullscreenAction,
    val selectedTradingPair: TradingPair,
    val tradeType: TradeScreenType?,
) : TradeviewFullscreenEvent()
