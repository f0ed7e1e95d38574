package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TradingPairsWrapper

/**
 * Reads tradingPairs directly; the result list's elements are untyped.
 */
internal object TradingPairsMapper : Function<TradingPairsWrapper, List<*>> {
    override fun apply(t: TradingPairsWrapper): List<*> = t.tradingPairs
}
