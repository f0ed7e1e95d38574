/*
 * Registers the device's push token with the backend when push is enabled and the token differs
 * from the stored one, and stores the token once the server accepts it. The flags and stored token
 * are read when registerToken is called, while the login check and the request run only on
 * subscription. The result is true on a skip or an accepted registration, and false when logged
 * out or rejected.
 */
package net.solrarel.data.useCase.api

import app.providers.PushNotificationsProvider
import app.providers.UuidProvider
import app.error.SingleUseCase
import app.net2.DeviceInfoProvider
import io.reactivex.rxjava3.core.Single
import timber.log.Timber
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.notifications.PushNotificationBody
import net.solrarel.data.useCase.domain.AppDataUseCase
import net.solrarel.data.useCase.domain.PushProvider

class RegisterPushTokenUseCase(
    private val appRepository: AppRepository,
    private val isUserLoggedIn: AppDataUseCase,
    private val pushNotificationsProvider: PushNotificationsProvider,
    private val uuidProvider: UuidProvider,
) : SingleUseCase<RegisterPushTokenUseCase.RegisterPushTokenParams, Any>() {
    data class RegisterPushTokenParams(
        val deviceToken: String,
        val devicePlatform: PushProvider,
    )

    data class RegisterPushTokenResult(
        val isSuccessful: Boolean
    )

    override fun createSingle(params: RegisterPushTokenParams) = registerToken(params)

    fun registerToken(
        params: RegisterPushTokenParams
    ): Single<RegisterPushTokenResult> {
        /**
         * This only builds a Single. It is subscribed solely through the flatMap below, so the
         * skip branch never checks login state.
         */
        val isLoggedIn = isUserLoggedIn.loadAppData(Unit)
        val savedPushNotificationToken = pushNotificationsProvider.pushNotificationToken
        /**
         * Both flags must be true, or registration is skipped.
         */
        val isPushEnabled = pushNotificationsProvider.isPushNotificationsEnabled && pushNotificationsProvider.isPushNotificationsSettingsEnabled

        Timber.e("[app] notification create savedPushNotificationToken:$savedPushNotificationToken isPushEnabled:$isPushEnabled deviceToken:${params.deviceToken}")

        // Registration is skipped when push is disabled or the token is already stored
        return if (isPushEnabled && params.deviceToken != savedPushNotificationToken) {
            isLoggedIn.flatMap { loggedIn ->
                Timber.e("[app] notification loggedIn:$loggedIn")
                when (loggedIn) {
                    true -> {
                        appRepository.registerPushNotification(
                            PushNotificationBody(
                                deviceId = DeviceInfoProvider.getDeviceUuid(uuidProvider),
                                devicePlatform = params.devicePlatform.value,
                                deviceToken = params.deviceToken,
                            )
                        ).flatMap {
                            Single.fromCallable {
                                // The token is saved only on a 2xx response, so after a failure
                                // the next call still sees a differing token and retries. For
                                // example, with A saved and B accepted, B is saved, and a later
                                // call with B is skipped.
                                if (it.isSuccessful) {
                                    Timber.e("[app] notification create token:${params.deviceToken}")
                                    pushNotificationsProvider.pushNotificationToken = params.deviceToken
                                }
                                RegisterPushTokenResult(it.isSuccessful)
                            }
                        }
                    }
                    false -> {
                        Single.fromCallable {
                            // When not logged in, nothing is sent or stored.
                            RegisterPushTokenResult(false)
                        }
                    }
                }
            }
        } else {
            Single.fromCallable {
                // A skip reports success, so callers get true even though nothing was sent.
                RegisterPushTokenResult(true)
            }
        }
    }
}
