/*
 * Maps a trading pairs wrapper to its tradingPairs field as an untyped list for an RxJava chain.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TradingPairsWrapper

object TradingPairsMapper : Function<TradingPairsWrapper, List<*>> {
    override fun apply(wrapper: TradingPairsWrapper) = wrapper.tradingPairs
}
