/*
 * Unwraps a fee calculation response to its FeeCalculationResponse data, so a stream of wrappers
 * becomes a stream of fee results in an RxJava map.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.trade.response.FeeCalculationResponse
import net.solrarel.data.model.remote.trade.response.FeeCalculationResponseWrapper

internal object FeeCalculationMapper : Function<FeeCalculationResponseWrapper, FeeCalculationResponse> {
    override fun apply(wrapper: FeeCalculationResponseWrapper): FeeCalculationResponse = wrapper.data
}
