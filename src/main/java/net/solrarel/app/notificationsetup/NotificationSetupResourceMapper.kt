/*
 * Converts onboarding content keys for the notification setup screen into Android resource ids:
 * text keys become string ids and marker keys become drawable ids. Both methods match each key
 * against the singleton INSTANCE values and throw IllegalStateException for any key they do not
 * list. A new key used on this screen therefore needs a branch here, or rendering it fails.
 */
package net.solrarel.app.notificationsetup

import app.onboarding.content.ContentItem
import app.onboarding.content.ContentKey
import app.onboarding.content.ContentKeyBase
import app.onboarding.content.DescriptionKey
import app.onboarding.content.EnableButtonKey
import app.onboarding.content.FirstMarkerKey
import app.onboarding.content.Notification1DescriptionKey
import app.onboarding.content.Notification1TimeKey
import app.onboarding.content.Notification1TitleKey
import app.onboarding.content.Notification2DescriptionKey
import app.onboarding.content.Notification2TimeKey
import app.onboarding.content.Notification2TitleKey
import app.onboarding.content.SecondMarkerKey
import app.onboarding.content.SkipButtonKey
import app.onboarding.content.ThirdMarkerKey
import app.onboarding.content.TitleKey

import net.solrarel.app.R

class NotificationSetupResourceMapper : ContentItem<ContentKey, ContentKeyBase> {
    /**
     * Ten text keys are handled: title, description, the enable and skip buttons, and a title,
     * description and time for each of two sample notifications.
     */
    override fun mapText(resource: ContentKeyBase): Int {
        return when (resource) {
            TitleKey.INSTANCE -> R.string.enable_notifications_title
            DescriptionKey.INSTANCE -> R.string.enable_notifications_description
            EnableButtonKey.INSTANCE -> R.string.enable_notifications_enable_button
            SkipButtonKey.INSTANCE -> R.string.enable_notifications_skip_button
            // Notification1 keys map to the new-listing sample strings.
            Notification1TitleKey.INSTANCE -> R.string.enable_notifications_new_listing_title
            Notification1DescriptionKey.INSTANCE -> R.string.enable_notifications_new_listing_description
            Notification1TimeKey.INSTANCE -> R.string.enable_notifications_new_listing_time
            // Notification2 keys map to the general-notification sample strings.
            Notification2TitleKey.INSTANCE -> R.string.enable_notifications_general_notification_title
            Notification2DescriptionKey.INSTANCE -> R.string.enable_notifications_general_notification_description
            Notification2TimeKey.INSTANCE -> R.string.enable_notifications_general_notification_time
            else -> throw IllegalStateException()
        }
    }

    /**
     * Only the three marker keys have icons here; passing a text key to this method throws.
     */
    override fun mapIcon(resource: ContentKey): Int {
        return when (resource) {
            FirstMarkerKey.INSTANCE -> R.drawable.ic_x
            // The second and third markers share the white logo, while the first uses ic_x.
            SecondMarkerKey.INSTANCE, ThirdMarkerKey.INSTANCE -> R.drawable.ic_logo_white
            else -> throw IllegalStateException()
        }
    }
}
