/*
 * Maps a currencies wrapper to its currencies field as an untyped list for an RxJava map step.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.CurrenciesWrapper

object CurrenciesMapper : Function<CurrenciesWrapper, List<*>> {
    override fun apply(wrapper: CurrenciesWrapper): List<*> = wrapper.currencies
}
