/*
 * Unwraps a favorite pair response to the FavoritePair in its data field, for use in an RxJava
 * chain.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.tradingpair.FavoritePair
import net.solrarel.data.model.remote.tradingpair.FavoritePairWrapper

object FavoritePairMapper : Function<FavoritePairWrapper, FavoritePair> {
    override fun apply(wrapper: FavoritePairWrapper) = wrapper.data
}
