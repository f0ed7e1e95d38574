/*
 * Receives Firebase Cloud Messaging messages and token updates, and turns them into system
 * notifications and token uploads. The service acts as its own LifecycleOwner: onCreate injects
 * dependencies, then sets the registry to CREATED before observing the lock signal, and onDestroy
 * marks it DESTROYED. onNewToken sends a token at once when the app is unlocked. Otherwise it
 * parks the token in pendingToken and tokenPending, and the lock observer takes it from there and
 * sends it. onMessageReceived shows something only for messages that carry a notification payload,
 * and only when both provider flags are on.
 */
package net.solrarel.app.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import core.shared.domain.ExecutionConfig
import app.providers.PushNotificationsProvider
import core.shared.domain.usecase.notification.PushTokenUseCase
import dagger.android.AndroidInjection
import io.reactivex.observers.DisposableSingleObserver as b
import javax.inject.Inject
import kotlin.random.Random
import net.solrarel.common.extensions.observe
import net.solrarel.common.managers.PinUnlockManager

class NotificationMessagingService : FirebaseMessagingService(), LifecycleOwner {

    @Inject
    lateinit var createPushNotificationToken: PushTokenUseCase

    @Inject
    lateinit var pushNotificationsProvider: PushNotificationsProvider

    @Inject
    lateinit var pinUnlockManager: PinUnlockManager

    /**
     * tokenPending and pendingToken are set in onNewToken and read in the lock observer, so both
     * are changed only inside synchronized on this service.
     */
    private var tokenPending: Boolean = false
    private var pendingToken: String? = null
    /**
     * Created in onCreate, so getLifecycle must not be called before onCreate has run.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry


    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }


    override fun onCreate() {
        // Injection runs first so that pinUnlockManager is set before the observer below reads
        // lockSignal.
        AndroidInjection.inject(this)
        super.onCreate()
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED

        // A token that arrived while the app was locked is sent once it is unlocked
        observe(pinUnlockManager.lockSignal, this) {
            // Reacts only to a false value while a token is waiting; a true value or an empty slot
            // does nothing.
            if (!it && tokenPending) {
                // Reading and clearing happen in one locked step, so a parked token is taken at
                // most once even if the signal repeats. The network call then runs outside the
                // lock.
                val token = synchronized(this@NotificationMessagingService) {
                    pendingToken.also {
                        pendingToken = null
                        tokenPending = false
                    }
                }
                token?.let {
                    timber.log.Timber.d("send token after unlock")
                    sendToken(it)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        timber.log.Timber.d("[app] notification onMessageReceived")
        // Only the AUTHORIZATION_REQUEST entry is passed on. Other data keys are logged and
        // dropped, and without that key both dataKey and dataValue stay null.
        var data: Map<String, String> = remoteMessage.data
        var dataValue: String? = null
        var dataKey: String? = null
        if (data.isNotEmpty()) {
            timber.log.Timber.d("[app] notification onMessageReceived data:$data")
            if (data.containsKey("AUTHORIZATION_REQUEST")) {
                dataKey = "AUTHORIZATION_REQUEST"
                dataValue = data["AUTHORIZATION_REQUEST"]
                timber.log.Timber.d("[app] notification onMessageReceived dataKey:$dataKey dataValue:$dataValue")
            }

        }

        // Data-only messages, with no notification payload, show nothing.
        remoteMessage.notification?.let { notification ->
            timber.log.Timber.d("[app] notification onMessageReceived notification title:${notification.title} message:${notification.body}")
            // The id is random in [0, 1000000000), so separate messages almost always get separate
            // notifications. If an id repeats, the later notification replaces the earlier one.
            val notificationId = Random.nextInt(
                0,
                1000000000
            )
            showNotification(
                this,
                notificationId,
                notification.title ?: "",
                notification.body ?: "",
                dataKey,
                dataValue
            )
        }
    }

    private fun showNotification(
        context: Context,
        notificationId: Int,
        title: String,
        message: String,
        dataKey: String?,
        dataValue: String?
    ) {
        // Both flags must be true. Otherwise the message is silently dropped.
        if (pushNotificationsProvider.isPushNotificationsEnabled && pushNotificationsProvider.isPushNotificationsSettingsEnabled) {
            val intentFactory: Intent = NotificationFactory.createIntent(context, dataKey, dataValue)
            // The action is made unique per id, for example "<package>.42", so intents for
            // different notifications do not match under Intent.filterEquals.
            intentFactory.action = context.packageName + "." + notificationId
            val notification = NotificationFactory.createNotification(context, intentFactory, title, message)
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Notification channels exist only from Android O, so older versions skip this step.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(NotificationFactory.createChannel(context))
            }

            notificationManager.notify(notificationId, notification)
        }
    }

    override fun onNewToken(token: String) {
        timber.log.Timber.d("[app] notification onNewToken")
        // An unlocked app sends the token now. A locked app keeps only the newest token, because a
        // later call overwrites an earlier pending one.
        if (!pinUnlockManager.isLocked()) {
            timber.log.Timber.d("[app] notification send token")
            sendToken(token)
        } else {
            timber.log.Timber.d("[app] notification send token later")
            synchronized(this) {
                pendingToken = token
                tokenPending = true
            }
        }
    }

    /**
     * Runs the upload with the default execution config. The result is only logged by
     * TokenSendObserver, and nothing retries on error.
     */
    private fun sendToken(token: String) {
        createPushNotificationToken.execute(
            TokenSendObserver(),
            PushTokenUseCase.Params(token),
            ExecutionConfig.defaultConfig()
        )
    }

    inner class TokenSendObserver : b<PushTokenUseCase.Response>() {
        override fun onSuccess(t: PushTokenUseCase.Response) {
            timber.log.Timber.d("[app] notification response:$t")
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.e(e)
        }
    }

}
