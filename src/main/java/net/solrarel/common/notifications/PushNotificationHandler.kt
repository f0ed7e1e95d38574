/*
 * Receives push tokens and messages, registering tokens with the backend and turning messages into
 * notifications. The class is its own LifecycleOwner so it can observe the PIN lock: start must
 * run before anything touches the lifecycle, and markDestroyed ends it. onNewToken sends a token
 * at once while unlocked and otherwise parks it in the three pending fields, which the lock
 * observer sends and clears on the next unlock. onMessageReceived copies selected data keys into
 * intent parameters and hands them to NotificationHelper.show.
 */
package net.solrarel.common.notifications

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.files.ScreenParams
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.extensions.observe
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.RegisterPushTokenUseCase
import net.solrarel.data.useCase.api.RegisterPushTokenUseCase.RegisterPushTokenParams
import net.solrarel.data.useCase.api.RegisterPushTokenUseCase.RegisterPushTokenResult
import net.solrarel.data.useCase.domain.PushProvider
import kotlin.random.Random
import app.providers.PushNotificationsProvider
import timber.log.Timber

class PushNotificationHandler(
    private val createPushNotificationToken: RegisterPushTokenUseCase,
    private val pushNotificationsProvider: PushNotificationsProvider,
    private val pinUnlockManager: PinUnlockManager,
    private val pushNotificationItemProvider: ScreenParams
) : LifecycleOwner {

    /**
     * Created in start; reading lifecycle or calling markDestroyed before that throws, because the
     * property is lateinit.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry
    /**
     * Pending state for a token that arrived while locked; a later token received while still
     * locked overwrites it, so only the newest one is sent.
     */
    private var pushToken: String? = null
    private var shouldSendToken: Boolean = false
    private var devicePlatform: PushProvider? = null

    /**
     * Each call subscribes a fresh TokenResponseObserver, since a DisposableSingleObserver can be
     * subscribed only once.
     */
    private fun sendToken(token: String, devicePlatform: PushProvider) {
        createPushNotificationToken.subscribeSingle(
            TokenResponseObserver(),
            RegisterPushTokenParams(token, devicePlatform),
            SchedulerTransformers.ioToMain()
        )
    }

    fun start() {
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // A token received while the app was locked is sent once it gets unlocked
        pinUnlockManager.lockEventFragment.observe(this) {
            // A false lock event means unlocked; the null checks make the !! below hold, and
            // clearing afterwards stops the same token from being sent again on the next unlock.
            if (!it && shouldSendToken && devicePlatform != null && pushToken != null) {
                sendToken(pushToken!!, devicePlatform!!)
                pushToken = null
                shouldSendToken = false
            }
        }
        // Started, the handler's observer of the lock is active and hears the unlock.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun markDestroyed() {
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    fun onMessageReceived(
        context: Context,
        data: Map<String, String>,
        notificationBody: String,
        notificationTitle: String
    ) {
        Timber.e("[app] notification onMessageReceived")
        // With empty data the map stays empty, and the notification carries only the push marker
        // extra.
        var mapParams = mutableMapOf<String, Any>()
        if (data.isNotEmpty()) {
            Timber.e("[app] notification onMessageReceived data:$data")
            if (data.containsKey("PUSH-TYPE")) {
                // A key present with a null value is stored as an empty string.
                mapParams["PUSH-TYPE"] = data["PUSH-TYPE"] ?: ""
            }
            if (data.containsKey("TRACKING_ID")) {
                mapParams["TRACKING_ID"] = data["TRACKING_ID"] ?: ""
            }
            // AUTHORIZATION_REQUEST wins: if a message holds both it and ACTION_URL, the link
            // fields are dropped. ACTION_URL and ACTION_FORCE_WEBVIEW are the same key strings
            // that NotificationMarketingModel.fromBundle reads.
            if (data.containsKey("AUTHORIZATION_REQUEST")) {
                mapParams["AUTHORIZATION_REQUEST"] = data["AUTHORIZATION_REQUEST"] ?: ""
            } else if (data.containsKey("ACTION_URL")) {
                data["ACTION_URL"]?.let {
                    mapParams["ACTION_URL"] = it
                }
                data["ACTION_FORCE_WEBVIEW"]?.let {
                    mapParams["ACTION_FORCE_WEBVIEW"] = it
                }
            }
            Timber.e("[app] notification onMessageReceived mapParams:$mapParams")
        }
        Timber.e("[app] notification onMessageReceived notification title:$notificationTitle message:$notificationBody")
        // A random id from 0 to 999,999,999 makes each message a separate notification unless two
        // draws collide; show also derives the intent action from this id.
        NotificationHelper.show(
            context,
            pushNotificationsProvider,
            pushNotificationItemProvider,
            Random.Default.nextInt(0, 1000000000),
            notificationTitle, notificationBody, mapParams
        )
    }

    fun onNewToken(token: String, devicePlatform: PushProvider) {
        Timber.e("[app] notification onNewToken:$token")
        // While locked, the token is kept until the lock observer set up in start sees an unlock.
        if (!pinUnlockManager.isLocked()) {
            Timber.e("[app] notification send token:$token")
            sendToken(token, devicePlatform)
        } else {
            Timber.e("[app] notification send token later:$token")
            pushToken = token
            shouldSendToken = true
            this.devicePlatform = devicePlatform
        }
    }

    inner class TokenResponseObserver :
        DisposableSingleObserver<RegisterPushTokenResult>() {

        override fun onSuccess(result: RegisterPushTokenResult) {
            handleResponse(result)
        }

        /**
         * A failed registration is only logged; the token is neither retried nor kept for later.
         */
        override fun onError(e: Throwable) {
            Timber.e(e)
        }
    }

    private fun handleResponse(response: RegisterPushTokenResult) {
        Timber.e("[app] notification response:$response")
    }
}
