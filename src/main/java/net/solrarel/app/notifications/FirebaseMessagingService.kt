/*
 * Passes Firebase Cloud Messaging service callbacks to the injected PushNotificationHandler. On
 * create it starts the handler, on destroy it marks it destroyed, and it forwards each message and
 * new token. messagingService must be injected before onCreate calls start, or the lateinit access
 * throws.
 */
package net.solrarel.app.notifications

import com.google.firebase.messaging.RemoteMessage
import javax.inject.Inject
import net.solrarel.common.notifications.PushNotificationHandler
import net.solrarel.data.useCase.domain.PushProvider

/**
 * Handles Firebase Cloud Messaging notification service
 */
class FirebaseMessagingService : BaseNotificationService() {

    /* PushNotification service */
    @Inject
    lateinit var messagingService: PushNotificationHandler

    override fun onCreate() {
        super.onCreate()
        messagingService.start()
    }

    override fun onDestroy() {
        super.onDestroy()
        messagingService.markDestroyed()
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages without a notification part still reach the handler, with an empty title and
        // body.
        messagingService.onMessageReceived(
            context = this,
            data = remoteMessage.data,
            notificationTitle = remoteMessage.notification?.title ?: "",
            notificationBody = remoteMessage.notification?.body ?: "",
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Each token is tagged as coming from the Google provider.
        messagingService.onNewToken(token, PushProvider.GOOGLE)
    }
}
