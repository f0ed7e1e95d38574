/*
 * Logs the user out either locally, when the token has already expired, or by revoking the access
 * token on the server and then wiping local state. The remote path gets a session from the login
 * use case, revokes its token and then runs clearLocalDataAndLogout, both on success and on
 * certain failures. The result reports whether local state was cleared. The two session providers
 * are the same SessionProvider type imported under two aliases.
 */
package net.solrarel.data.useCase.domain

import app.net2.DeviceInfoProvider
import app.error.ApiException
import io.reactivex.rxjava3.core.Single
import java.net.UnknownHostException
import app.providers.LogoutHandler
import net.solrarel.data.AppRepository
import net.solrarel.data.source.local.storage.LocalDataStoreRepository
import net.solrarel.data.useCase.api.LoginWithAuthCode
import app.providers.PushNotificationsProvider
import app.providers.SessionProvider as SettingsCommonProvider
import app.providers.SessionProvider as TokenExpiredProvider
import app.error.SingleUseCase

class LogoutUseCase(
    private val appRepository: AppRepository,
    private val logoutHandler: LogoutHandler,
    private val getSession: LoginWithAuthCode,
    private val tokenExpiredProvider: TokenExpiredProvider,
    private val settingsCommonProvider: SettingsCommonProvider,
    private val localDataStoreRepository: LocalDataStoreRepository,
    private val pushNotificationsProvider: PushNotificationsProvider,
) : SingleUseCase<LogoutUseCase.LogoutParams, LogoutUseCase.LogoutResult>() {

    data class LogoutParams(val isTokenExpired: Boolean = false)

    data class LogoutResult(val logoutSuccessful: Boolean)

    override fun createSingle(params: LogoutParams) = execute(params)

    /**
     * When isTokenExpired is true, no network call is made and logoutLocally runs inside
     * fromCallable.
     */
    fun execute(params: LogoutParams): Single<LogoutResult> =
        if (params.isTokenExpired) {
            Single.fromCallable { logoutLocally() }
        } else {
            val loginParams = LoginWithAuthCode.LoginParams(null, null, null)

            // All login params are null. A session with no access token ends as LogoutResult(false) with
            // nothing cleared.
            getSession.loginWithCode(loginParams)
                .flatMap { session ->
                    session.getSessionToken().accessToken?.let { token ->
                        appRepository.revokeToken(token)
                            .flatMap { phoneVerificationResponse ->
                                if (phoneVerificationResponse.isSuccessful) {
                                    clearLocalDataAndLogout()
                                } else {
                                    Single.fromCallable { LogoutResult(false) }
                                }
                            }
                            .onErrorResumeNext { error ->
                                if (error is UnknownHostException) {
                                    clearLocalDataAndLogout()
                                } else {
                                    Single.just(LogoutResult(false))
                                }
                            }
                    } ?: Single.just(LogoutResult(false))
                }
                .onErrorResumeNext { error ->
                    if (error is ApiException) {
                        clearLocalDataAndLogout()
                    } else {
                        Single.just(LogoutResult(false))
                    }
                }
        }

    /**
     * Preferences, device UUID, session and logout handler run in that order, only after
     * clearDataStore emits. If it errors, none of them run and the error reaches the caller.
     */
    fun clearLocalDataAndLogout(): Single<LogoutResult> =
        localDataStoreRepository.clearDataStore()
            .flatMap {
                settingsCommonProvider.clearPreferences()
                DeviceInfoProvider.clearDeviceUuid()
                appRepository.deleteSession()
                logoutHandler.logout()
                Single.just(LogoutResult(true))
            }

    /**
     * Leaves the data store, preferences and device UUID untouched. It marks the token expired and
     * empties the push token before deleting the session.
     */
    private fun logoutLocally(): LogoutResult {
        tokenExpiredProvider.isTokenExpired = true
        pushNotificationsProvider.pushNotificationToken = ""
        appRepository.deleteSession()
        logoutHandler.logout()
        return LogoutResult(true)
    }
}
