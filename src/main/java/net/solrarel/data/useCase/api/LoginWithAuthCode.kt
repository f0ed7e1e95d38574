package net.solrarel.data.useCase.api

import cookies.CookiesProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.BitstampApi
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.source.remote.api.params.DeviceParams

class LoginWithAuthCode(
    private val appRepository: BitstampApi,
    private val cookiesProvider: CookiesProvider,
) : SingleUseCase<LoginWithAuthCode.Params, SessionData>() {

    data class Params(
        val code: String? = null,
        val codeVerifier: String? = null,
        val deviceParams: DeviceParams? = null
    )

    override fun createSingle(params: Params): Single<SessionData> = appRepository.registerDevice(
        code = params.code,
        codeChallenge = params.codeVerifier,
        deviceParams = params.deviceParams
    ).doOnSuccess {
        /**
         * Runs only after registerDevice succeeds, so a failed login never tells the cookies
         * provider that a session was created.
         */
        cookiesProvider.onSessionCreated()
    }

}
