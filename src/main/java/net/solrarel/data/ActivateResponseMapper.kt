/*
 * Reduces an activation response wrapper to its data payload, so an RxJava chain can map the
 * wrapper straight to ActivateResponse.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.ActivateResponse
import net.solrarel.data.model.remote.ActivateResponseWrapper

object ActivateResponseMapper : Function<ActivateResponseWrapper, ActivateResponse> {
    override fun apply(wrapper: ActivateResponseWrapper): ActivateResponse {
        return wrapper.data
    }
}
