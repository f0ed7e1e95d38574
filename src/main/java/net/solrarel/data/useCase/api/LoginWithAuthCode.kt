package net.solrarel.data.useCase.api

import app.providers.CookiesProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.source.remote.api.params.DeviceParams

class LoginWithAuthCode(
    private val appRepository: AppRepository,
    private val cookiesProvider: CookiesProvider,
) : SingleUseCase<LoginWithAuthCode.LoginParams, SessionData>() {

    data class LoginParams(
        val code: String? = null,
        val codeVerifier: String? = null,
        val deviceParams: DeviceParams? = null
    )

    fun loginWithCode(params: LoginParams): Single<SessionData> = createSingle(params)

    override fun createSingle(params: LoginParams): Single<SessionData> = appRepository.registerDevice(
        code = params.code,
        codeChallenge = params.codeVerifier,
        deviceParams = params.deviceParams
    ).doOnSuccess {
        /**
         * Runs only after registerDevice succeeds, so a failed login never tells the cookies
         * provider that a session was created.
         */
        cookiesProvider.clearCookiesList()
    }

}
