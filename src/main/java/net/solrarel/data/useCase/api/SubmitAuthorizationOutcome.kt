/*
 * Queries the repository's getAuthorizationRequests with the outcome filter and origin flag taken
 * from Params, and returns that call's result unchanged as a single-result use case.
 */
package net.solrarel.data.useCase.api

import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestOutcomeType
import app.error.SingleUseCase

class SubmitAuthorizationOutcome (
        private val appRepository: AppRepository,
) : SingleUseCase<SubmitAuthorizationOutcome.Params, Any>() {

    override fun createSingle(params: Params) =
            submitOutcome(params)

    private fun submitOutcome(params: Params) =
            appRepository.getAuthorizationRequests(
                    outcome = params.outcome,
                    isOriginMobileApp = params.isOriginMobileApp
            )

    /**
     * By default, outcome is CHALLENGE and isOriginMobileApp is false. A caller may still pass
     * null for outcome explicitly.
     */
    data class Params (
            val outcome: AuthorizationRequestOutcomeType? = AuthorizationRequestOutcomeType.CHALLENGE,
            val isOriginMobileApp: Boolean = false
    )

}
