/*
 * Runs a PKCE login: it makes a verifier and challenge, sends the challenge to get an
 * authorization code, then exchanges that code and the verifier for a session. The result only
 * tells whether a session came back, and a failed code step skips the exchange.
 */
package net.solrarel.data.useCase.api.onboarding

import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.LoginWithAuthCode
import net.solrarel.data.useCase.domain.PkceCodeUseCase
import app.providers.UuidProvider

class AuthorizeUseCase(
    private val getAuthorizeCode: AuthorizeCodeUseCase,
    private val getSession: LoginWithAuthCode,
    private val generatePkce: PkceCodeUseCase,
    private val uuidProvider: UuidProvider,
) : SingleUseCase<Unit, AuthorizeUseCase.Result>() {

    data class Result(
        val success: Boolean,
    )

    fun authorize(params: Unit): Single<Result> {
        /**
         * The verifier must come from the same pair as the challenge sent below, so both steps
         * read this one value made per call.
         */
        val pkce = generatePkce.generatePkce(Unit)

        return getAuthorizeCode.fetchAuthorizeCode(
            AuthorizeCodeUseCase.Params(challenge = pkce.codeChallenge),
        ).flatMap { result ->
            if (result.success) {
                // Success needs a session model that is neither null nor empty.
                getSession.loginWithCode(
                    LoginWithAuthCode.LoginParams(
                        code = result.code,
                        codeVerifier = pkce.codeVerifier,
                        deviceParams = DeviceInfoProvider.deviceParams(uuidProvider),
                    ),
                ).map { session ->
                    Result(success = !session.sessionModel.isNullOrEmpty())
                }
            } else {
                Single.fromCallable { Result(success = false) }
            }
        }
    }

    override fun createSingle(params: Unit): Single<Result> = authorize(params)
}
