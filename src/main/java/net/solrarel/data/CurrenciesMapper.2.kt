package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.CurrenciesWrapper

/**
 * Reads the currencies field rather than data; the elements are untyped.
 */
internal object CurrenciesMapper : Function<CurrenciesWrapper, List<*>> {
    override fun apply(t: CurrenciesWrapper): List<*> = t.currencies
}
