/*
 * Reads the prices field of a PricesWrapper and returns it as an untyped list.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.PricesWrapper

internal object PricesMapper : Function<PricesWrapper, List<*>> {
    override fun apply(wrapper: PricesWrapper): List<*> = wrapper.prices
}
