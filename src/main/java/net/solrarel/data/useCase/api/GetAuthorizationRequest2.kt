/*
 * Wraps the repository's authorization request lookup as a single-result use case: createSingle
 * passes the id from Params straight to getAuthorizationRequest and returns its result unchanged.
 */
package net.solrarel.data.useCase.api

import net.solrarel.data.AppRepository
import app.error.SingleUseCase

class GetAuthorizationRequest2 (
        private val appRepository: AppRepository,
) : SingleUseCase<GetAuthorizationRequest2.Params, Any>() {


    override fun createSingle(params: Params) = fetchAuthorizationRequest(
            params = params)

    fun fetchAuthorizationRequest(params: Params) =
            appRepository.getAuthorizationRequest(
                    id = params.id)

    data class Params(
            val id: String,
    )

}
