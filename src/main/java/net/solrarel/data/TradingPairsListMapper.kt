/*
 * Extracts the tradingPairs list from its wrapper, with the same mapping as TradingPairsMapper.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TradingPairsWrapper

object TradingPairsListMapper : Function<TradingPairsWrapper, List<*>> {
    override fun apply(wrapper: TradingPairsWrapper) = wrapper.tradingPairs
}
