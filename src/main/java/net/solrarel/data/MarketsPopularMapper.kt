/*
 * Returns the MarketsPopular data held in its wrapper, so an RxJava map step can emit only the
 * payload.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.MarketsPopular
import net.solrarel.data.model.remote.MarketsPopularWrapper

internal object MarketsPopularMapper : Function<MarketsPopularWrapper, MarketsPopular> {
    override fun apply(wrapper: MarketsPopularWrapper): MarketsPopular = wrapper.data
}
