/*
 * A notification setup fragment whose Compose content is the shared setup screen, and whose single
 * handler action dismisses the dialog. newInstance serialises the payload and stores it as a
 * fragment argument.
 */
package net.solrarel.app.notificationsetup

import androidx.compose.runtime.Composable

import app.callbacks.SettingsCallbacks

import net.solrarel.common.extensions.putArgument
import net.solrarel.common.notificationsetup.NotificationSetupFragmentScreen
import net.solrarel.common.notificationsetup.NotificationSetupHandler
import net.solrarel.common.notificationsetup.NotificationSetupPayload

class NotificationSetupFragment : BaseNotificationSetupFragment() {

    /**
     * Nothing in this class assigns or reads this field, so it must be set from outside before
     * anything reads it.
     */
    lateinit var settingsNavigationController: SettingsCallbacks

    @Composable
    override fun ScreenContent() {
        NotificationSetupFragmentScreen(
            object : NotificationSetupHandler {
                override fun handle() = dismiss()
            },
        )
    }

    companion object {
        const val DIALOG_TAG = "notification_setup_dialog"

        fun newInstance(notificationSetupPayload: NotificationSetupPayload): NotificationSetupFragment =
            NotificationSetupFragment().apply {
                // The payload is stored as JSON under this literal key, so any reader must use the
                // same key string.
                putArgument("notification_setup_payload", notificationSetupPayload.toJson2())
            }
    }
}
