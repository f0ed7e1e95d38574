/*
 * Extracts the tickers list from its response wrapper as an untyped list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TickersWrapper

object TickersMapper : Function<TickersWrapper, List<*>> {
    override fun apply(wrapper: TickersWrapper) = wrapper.tickers
}
