/*
 * Builds and posts a push notification whose tap opens the screen intent supplied by ScreenParams,
 * carrying the message parameters as intent extras. show is the entry point: it returns early
 * unless both provider flags are on, decorates the intent through addExtras, gives it a
 * per-notification action, builds the notification with buildNotification, creates the default
 * channel through createChannel and posts the notification under the caller's id. All
 * notifications share one channel id, so the channel name comes from the title resource of the
 * latest call.
 */
package net.solrarel.common.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.files.ScreenParams
import net.solrarel.common.extensions.putExtraValue
import app.providers.PushNotificationsProvider
import app.util.PendingIntentFactory

abstract class NotificationHelper {

    companion object {

        private const val NOTIFICATION_CHANNEL_ID_DEFAULT = "notification_channel_id_default"
        private const val PUSH_NOTIFICATION = "bistamp.app.notification.push"

        /**
         * Request code 0 is shared by every notification, so their PendingIntents differ only
         * through the intent contents; FLAG_ONE_SHOT lets each one be sent once.
         */
        private fun buildNotification(
            context: Context,
            intent: Intent,
            title: String,
            message: String,
            smallIconResId: Int,
            @ColorRes colorId: Int
        ): Notification {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pendingIntent = PendingIntentFactory.createActivityPendingIntent(
                context,
                requestCode = 0,
                intent,
                PendingIntent.FLAG_ONE_SHOT
            )
            val soundUri =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // setSound affects only devices before Android 8; from then on the channel's settings
            // decide the sound.
            val builder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID_DEFAULT)
                .setSmallIcon(smallIconResId)
                .setColor(ContextCompat.getColor(context, colorId))
                .setContentTitle(title)
                .setContentText(message)
                .setSound(soundUri)
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
            // BigTextStyle shows the full message when the notification is expanded; the collapsed
            // view still uses the single-line content text.
            val style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(title)
            style.bigText(message)
            builder.setStyle(style)
            return builder.build()
        }

        /**
         * IMPORTANCE_DEFAULT lets notifications make sound without a heads-up popup, and
         * VISIBILITY_PUBLIC shows their full content on the lock screen.
         */
        private fun createChannel(context: Context, @StringRes titleResId: Int): NotificationChannel {
            val name = context.getString(titleResId)
            val channel = NotificationChannel(
                NOTIFICATION_CHANNEL_ID_DEFAULT,
                name, NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            return channel
        }

        /**
         * Mutates and returns the same intent: NEW_TASK with CLEAR_TASK starts the target in a
         * fresh task, the PUSH_NOTIFICATION extra marks the launch, and params are written after
         * it, so a param under that same key would overwrite the marker.
         */
        private fun addExtras(intent: Intent, params: Map<String, Any>): Intent {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtraValue(PUSH_NOTIFICATION, true)
            params.forEach { entry ->
                intent.putExtraValue(entry.key, entry.value)
            }
            return intent
        }

        fun show(
            context: Context,
            pushNotificationsProvider: PushNotificationsProvider,
            pushNotificationItemProvider: ScreenParams,
            id: Int,
            title: String,
            message: String,
            params: Map<String, Any>
        ) {
            // When either setting is off, nothing is built, no channel is created and the message
            // is dropped.
            if (!pushNotificationsProvider.isPushNotificationsEnabled || !pushNotificationsProvider.isPushNotificationsSettingsEnabled) {
                return
            }
            val intent = addExtras(pushNotificationItemProvider.intent, params)
            // A unique action keeps pending intents of different notifications apart
            intent.action = context.packageName + "." + id
            val notification = buildNotification(
                context, intent, title, message,
                smallIconResId = pushNotificationItemProvider.getSubtitleResId(),
                colorId = pushNotificationItemProvider.colorResId
            )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // On Android 8 and later the channel must exist before notify; creating it again with
            // the same id keeps its settings and only updates the name.
            notificationManager.createNotificationChannel(
                createChannel(context, pushNotificationItemProvider.getTitleResId())
            )
            notificationManager.notify(id, notification)
        }
    }
}
