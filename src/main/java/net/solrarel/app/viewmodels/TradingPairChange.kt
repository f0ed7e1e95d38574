/*
 * Event that carries the newly selected trading pair object and is posted when a trading pair is
 * selected. Equality and hash follow the pair, and the event logs under the label
 * RefreshCommonEventTradingPairChange.
 */
package net.solrarel.app.viewmodels

import net.solrarel.data.model.remote.TradingPair

class TradingPairChange(val tradingPair: TradingPair) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradingPairChange) return false

        if (tradingPair != other.tradingPair) return false

        return true
    }

    override fun hashCode(): Int {
        return tradingPair.hashCode()
    }

    override fun toString(): String {
        return "RefreshCommonEventTradingPairChange(tradingPair=$tradingPair)"
    }
}
