package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.TickersWrapper

/**
 * Reads the tickers field rather than data; the elements are untyped.
 */
internal object TickersMapper : Function<TickersWrapper, List<*>> {
    override fun apply(t: TickersWrapper): List<*> = t.tickers
}
