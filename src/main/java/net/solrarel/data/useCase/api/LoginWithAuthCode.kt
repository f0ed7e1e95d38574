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

    /**
     * Without a code there is nothing to exchange: the stored session is read instead (the callers
     * that only need the current session pass empty params).
     */
    fun loginWithCode(params: LoginParams): Single<SessionData> = createSingle(params)

    override fun createSingle(params: LoginParams): Single<SessionData> = if (params.code == null) appRepository.getSession() else appRepository.registerDevice(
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
