/*
 * Submits an onboarding challenge code. After a successful response it runs the authorize step and
 * then app-open tracking, and only after both does it emit a success result. An unsuccessful HTTP
 * response becomes a failed result carrying the parsed error body. Errors raised inside authorize
 * or tracking are not folded into a result; they propagate through the returned Single.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.ChallengeBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase

class OnboardingChallengeUseCase(
    private val appRepository: AppRepository,
    private val getAuthorizeCodeAndSession: AuthorizeUseCase,
    private val appOpen: AppOpenAnalytics,
) : SingleUseCase<OnboardingChallengeUseCase.ChallengeParams, OnboardingChallengeUseCase.ChallengeResult>() {

    data class ChallengeParams(
        val code: String,
        val type: String,
    ) {
        override fun toString(): String = "Params(code=$code, type=$type)"
    }

    data class ChallengeResult(
        val isSuccess: Boolean,
        val error: String?,
    ) {
        override fun toString(): String = "Result(isSuccess=$isSuccess, error=$error)"
    }

    override fun createSingle(
        params: ChallengeParams
    ): Single<ChallengeResult> {
        return requestChallenge(params)
    }

    /**
     * Only the code goes into the request body; the type is passed separately to submitChallenge.
     */
    private fun requestChallenge(params: ChallengeParams): Single<ChallengeResult> =
        appRepository.submitChallenge(
            ChallengeBody(params.code),
            params.type
        ).flatMap { response ->
            if (response.isSuccessful) {
                // The value from authorize is discarded. Whatever trackAppOpen emits is mapped to
                // success, so tracking must emit for success to be reported.
                getAuthorizeCodeAndSession.authorize(Unit).flatMap { appOpen.trackAppOpen(Unit) }
                    .map { ChallengeResult(true, null) }
            } else {
                // When errorBody is null, ApiError.parse receives null. string() reads the body,
                // so it is read only once here.
                Single.just(ChallengeResult(false, ApiError.parse(response.errorBody()?.string())))
            }
        }
}
