/*
 * Unwraps the current candle from its response wrapper, letting an RxJava chain emit CurrentCandle
 * directly.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.CurrentCandle
import net.solrarel.data.model.remote.CurrentCandleWrapper

object CurrentCandleMapper : Function<CurrentCandleWrapper, CurrentCandle> {

    override fun apply(wrapper: CurrentCandleWrapper) = wrapper.currentCandle
}
