/*
 * Describes rows of a notification setup list as four Int resource ids, each resolved through a
 * ContentItem mediator rather than fixed in code. createItems returns exactly two items in fixed
 * order. The first pairs the second marker icon with the Notification1 title, description and time
 * texts. The second pairs the third marker icon with the Notification2 texts.
 */
package app.notification

import app.onboarding.content.ContentItem
import app.onboarding.content.ContentKey
import app.onboarding.content.ContentKeyBase
import app.onboarding.content.Notification1DescriptionKey
import app.onboarding.content.Notification1TimeKey
import app.onboarding.content.Notification1TitleKey
import app.onboarding.content.Notification2DescriptionKey
import app.onboarding.content.Notification2TimeKey
import app.onboarding.content.Notification2TitleKey
import app.onboarding.content.SecondMarkerKey
import app.onboarding.content.ThirdMarkerKey

data class NotificationSetupItem(
    val imageResId: Int,
    val titleResId: Int,
    val descriptionResId: Int,
    val dateTimeResId: Int
) {
    companion object {
        /**
         * Calls mapIcon once and mapText three times per item, so every id depends on how the
         * mediator maps these keys.
         */
        fun createItems(resourceMediator: ContentItem<ContentKey, ContentKeyBase>): List<NotificationSetupItem> {
            return listOf(
                NotificationSetupItem(
                    imageResId = resourceMediator.mapIcon(SecondMarkerKey.INSTANCE),
                    titleResId = resourceMediator.mapText(Notification1TitleKey.INSTANCE),
                    descriptionResId = resourceMediator.mapText(Notification1DescriptionKey.INSTANCE),
                    dateTimeResId = resourceMediator.mapText(Notification1TimeKey.INSTANCE)
                ),
                NotificationSetupItem(
                    imageResId = resourceMediator.mapIcon(ThirdMarkerKey.INSTANCE),
                    titleResId = resourceMediator.mapText(Notification2TitleKey.INSTANCE),
                    descriptionResId = resourceMediator.mapText(Notification2DescriptionKey.INSTANCE),
                    dateTimeResId = resourceMediator.mapText(Notification2TimeKey.INSTANCE)
                )
            )
        }
    }
}
