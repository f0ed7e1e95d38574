package app.notification

import app.onboarding.content.ContentItem
import app.onboarding.content.Notification1DescriptionKey
import app.onboarding.content.Notification1TimeKey
import app.onboarding.content.Notification1TitleKey
import app.onboarding.content.Notification2DescriptionKey
import app.onboarding.content.Notification2TimeKey
import app.onboarding.content.Notification2TitleKey
import app.onboarding.content.SecondMarkerKey
import app.onboarding.content.ThirdMarkerKey

/**
 * Every field is an Android resource ID looked up from ContentItem keys, not the text or image
 * itself.
 */
data class NotificationSetupItem(
    val imageResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val dateTimeResId: Int
) {
    companion object {
        /**
         * Always returns exactly two items in this order. Notification 1 pairs with the second
         * marker image and notification 2 with the third.
         */
        fun createItems(resourceMediator: ContentItem): List<NotificationSetupItem> {
            return listOf(
                NotificationSetupItem(
                    imageResId = resourceMediator.getImageRes(SecondMarkerKey),
                    titleResId = resourceMediator.getStringRes(Notification1TitleKey),
                    descriptionResId = resourceMediator.getStringRes(Notification1DescriptionKey),
                    dateTimeResId = resourceMediator.getStringRes(Notification1TimeKey)
                ),
                NotificationSetupItem(
                    imageResId = resourceMediator.getImageRes(ThirdMarkerKey),
                    titleResId = resourceMediator.getStringRes(Notification2TitleKey),
                    descriptionResId = resourceMediator.getStringRes(Notification2DescriptionKey),
                    dateTimeResId = resourceMediator.getStringRes(Notification2TimeKey)
                )
            )
        }
    }
}
