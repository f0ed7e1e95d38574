/*
 * Activates an account, then signs in with the returned user id and the password from the
 * activation body, then runs authorization. The three requests run strictly in order: each one
 * starts only after the previous Single succeeds, and any error ends the chain.
 */
package net.solrarel.data.useCase.api.onboarding

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.ActivateBody
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import app.error.SingleUseCase

class ActivateAccountUseCase(
    private val appRepository: AppRepository,
    private val createLogin: CreateLoginUseCase,
    private val getAuthorizeCodeAndSession: AuthorizeUseCase
) : SingleUseCase<ActivateAccountUseCase.Params, Unit>() {

    override fun createSingle(params: Params): Single<Unit> {
        return activate(params)
    }

    fun activate(params: Params): Single<Unit> {

        return appRepository.activateAccount(activateBody = params.activateBody)
            .flatMap {
                val loginBody = LoginBody(
                    username = it.userId,
                    password = params.activateBody.password,
                    recaptchaResponse = params.captchaToken
                )
                createLogin.login(CreateLoginUseCase.Params(loginBody))
            }
            .flatMap {
                getAuthorizeCodeAndSession.authorize(Unit)
            }
            .map {

            }

    }

    data class Params(val activateBody: ActivateBody, val captchaToken: String)

}
