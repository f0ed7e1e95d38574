/*
 * Runs the first login request and maps its result to a LoginStatus. A response other than SUCCESS
 * gives DENIED with the error. On SUCCESS the checks run in a fixed order: a TWO_FA challenge
 * gives TWO_REQUIRED, and any other challenge type gives CHALLENGE_VERIFICATION_REQUIRED with
 * sentTo. Failing those, the twoFactorRequired flag gives TWO_REQUIRED. Otherwise authorization
 * runs, then an app-open event, and PERMITTED is emitted.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.model.remote.onboarding.request.ChallengeType
import net.solrarel.data.model.remote.onboarding.response.Login
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase
import net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase
import net.solrarel.onboardingdomain.model.LoginStatus

class LoginUseCase(
    private val createLogin: CreateLoginUseCase,
    private val getAuthorizeCodeAndSession: AuthorizeUseCase,
    private val appOpen: AppOpenAnalytics
) : SingleUseCase<LoginUseCase.LoginParams, LoginUseCase.LoginResult>() {

    override fun createSingle(params: LoginParams): Single<LoginResult> {
        return createLogin.login(params.loginParams)
            .flatMap { handleResult(it) }
    }

    private fun handleResult(result: CreateLoginUseCase.LoginResult): Single<LoginResult> {
        return if (result.responseType == ResponseType.SUCCESS) {
            // A SUCCESS result must carry data, because !! throws otherwise and the Single then
            // ends with that exception.
            val data = result.data!!

            // A 2FA challenge is reported as a plain two-factor requirement
            if (data.challenge?.type != null) {
                if (data.challenge?.type == ChallengeType.TWO_FA) {
                    return Single.fromCallable {
                        twoFaResult(result)
                    }
                }
            }

            // This check is reached with a non-null type only when the type is not TWO_FA. Moving
            // it above the TWO_FA check would report TWO_FA challenges as
            // CHALLENGE_VERIFICATION_REQUIRED.
            if (data.challenge?.type != null) {
                return Single.fromCallable {
                    challengeResult(data, result)
                }
            }

            // The flag is read only when there is no challenge type, so a challenge takes
            // precedence over it.
            if (data.twoFactorRequired) {
                Single.fromCallable {
                    twoRequiredResult(result)
                }
            } else {
                // toPermittedResult ignores the authorization result, so PERMITTED follows
                // whenever authorize emits. Login2FaUseCase instead copies result.success.
                getAuthorizeCodeAndSession.authorize(Unit)
                    .map { toPermittedResult(result, it) }
                    .flatMap { returnLoginResult(it) }
            }
        } else {
            Single.fromCallable {
                deniedResult(result)
            }
        }
    }

    private fun twoFaResult(result: CreateLoginUseCase.LoginResult): LoginResult {
        return LoginResult(
            loginStatus = LoginStatus.TWO_REQUIRED,
            responseType = result.responseType
        )
    }

    private fun challengeResult(
        data: Login,
        result: CreateLoginUseCase.LoginResult
    ): LoginResult {
        return LoginResult(
            loginStatus = LoginStatus.CHALLENGE_VERIFICATION_REQUIRED,
            sentTo = data.challenge?.sentTo,
            challengeType = data.challenge?.type,
            responseType = result.responseType
        )
    }

    private fun twoRequiredResult(result: CreateLoginUseCase.LoginResult) = LoginResult(
        loginStatus = LoginStatus.TWO_REQUIRED,
        responseType = result.responseType
    )

    private fun deniedResult(result: CreateLoginUseCase.LoginResult) =
        LoginResult(
            loginStatus = LoginStatus.DENIED,
            responseType = result.responseType,
            error = result.error
        )

    private fun toPermittedResult(
        result: CreateLoginUseCase.LoginResult,
        it: AuthorizeUseCase.Result
    ) = LoginResult(
        loginStatus = LoginStatus.PERMITTED,
        responseType = result.responseType
    )

    /**
     * The result is emitted only after trackAppOpen emits, so a failing app-open call fails the
     * whole login.
     */
    private fun returnLoginResult(model: LoginResult): Single<LoginResult> {
        return appOpen.trackAppOpen(Unit).map { returnModel(model, it) }
    }

    private fun returnModel(model: LoginResult, unit: Unit) = model

    data class LoginParams(val loginParams: CreateLoginUseCase.Params)

    /**
     * In this class, sentTo and challengeType are set only for CHALLENGE_VERIFICATION_REQUIRED and
     * error only for DENIED. Every other field keeps its null default.
     */
    data class LoginResult(
        val loginStatus: LoginStatus,
        val sentTo: String? = null,
        val challengeType: ChallengeType? = null,
        val responseType: ResponseType,
        val error: String? = null
    )
}
