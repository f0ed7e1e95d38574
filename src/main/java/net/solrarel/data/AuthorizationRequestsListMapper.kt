/*
 * Extracts the authorization requests list from its wrapper; the result is typed List<*>, so
 * callers must cast its elements themselves.
 */
package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestsWrapper

internal object AuthorizationRequestsListMapper : Function<AuthorizationRequestsWrapper, List<*>> {
    override fun apply(wrapper: AuthorizationRequestsWrapper): List<*> = wrapper.data
}
