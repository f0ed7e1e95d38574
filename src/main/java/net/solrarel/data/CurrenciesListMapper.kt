/*
 * Extracts the currencies list from its wrapper, with the same mapping as CurrenciesMapper but
 * with the return type inferred.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.CurrenciesWrapper

object CurrenciesListMapper : Function<CurrenciesWrapper, List<*>> {
    override fun apply(wrapper: CurrenciesWrapper) = wrapper.currencies
}
