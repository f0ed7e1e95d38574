/*
 * Pulls the single AuthorizationRequest out of its response wrapper, so an RxJava map step can
 * pass on just the payload.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper

internal object AuthorizationRequestMapper : Function<AuthorizationRequestWrapper, AuthorizationRequest> {
    override fun apply(wrapper: AuthorizationRequestWrapper): AuthorizationRequest = wrapper.data
}
