/*
 * Returns the wrapper's prices field, not a data field, as an untyped price history list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.PricesHistoryWrapper

internal object PricesHistoryMapper : Function<PricesHistoryWrapper, List<*>> {
    override fun apply(wrapper: PricesHistoryWrapper): List<*> = wrapper.prices
}
