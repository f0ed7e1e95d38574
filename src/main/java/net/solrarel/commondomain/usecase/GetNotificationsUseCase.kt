/*
 * Builds the notification list by zipping the repository's push-notification settings with its
 * notification types. Each type is paired with the first setting whose content type matches it, or
 * with null when none matches. The pairs are then sorted so that entries with no settings or with
 * rule attributes come ahead of the rest. The result holds one Notification per type, in that
 * sorted order.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.local.Notification
import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.notifications.NotificationType

class GetNotificationsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, GetNotificationsUseCase.NotificationsResult>() {

    override fun createSingle(params: Unit): Single<NotificationsResult> {
        return getNotifications(params)
    }

    fun getNotifications(params: Unit): Single<NotificationsResult> {
        return Single.zip(
            appRepository.getPushNotificationSettings(),
            appRepository.getPushNotificationTypes(),
            ZipNotificationSettingsAndTypesFunction
        )
    }

    data class NotificationsResult(
        val notifications: List<Notification>
    ) {
        override fun toString(): String = "Result(notifications=$notifications)"
    }

    private object ZipNotificationSettingsAndTypesFunction :
        BiFunction<List<NotificationSettings>, List<NotificationType>, NotificationsResult> {

        override fun apply(
            t1: List<NotificationSettings>,
            t2: List<NotificationType>
        ): NotificationsResult {
            return zipSettingsAndTypes(t1, t2)
        }

        fun zipSettingsAndTypes(
            settings: List<NotificationSettings>,
            types: List<NotificationType>
        ): NotificationsResult {
            return types.map { type ->
                val settings = settings.find {
                    it.notificationContentType == type.notificationContentTypeValue
                }
                Notification(settings, type)
            }
                .sortedWith(RuleAttributesComparator())
                .let {
                    NotificationsResult(it)
                }
        }

        // Descending: notifications without settings or with rule attributes come first
        private class RuleAttributesComparator : Comparator<Any> {
            override fun compare(a: Any?, b: Any?): Int {
                // Example: a has settings with null rule attributes, so its key is false; b has no
                // settings, so its key is true. compareValues(true, false) is positive, so a sorts
                // after b.
                return compareValues(
                    !((b as Notification).settings != null && b.settings?.ruleAttributes == null),
                    !((a as Notification).settings != null && a.settings?.ruleAttributes == null)
                )
            }
        }
    }
}
