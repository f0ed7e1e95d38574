/*
 * Loads notification settings, turns them into list rows and writes switch changes back. The
 * result is exposed as LceState in state, and one-off actions go out through event.
 * loadNotifications and refreshNotifications subscribe a GetNotificationsObserver, which marks
 * loading and then either builds the rows or records an error. onToggleChanged sends the new
 * setting through an UpdateSettingsObserver, whose success calls refreshNotifications so the list
 * is rebuilt from a fresh fetch. Both use cases are disposed when the ViewModel is cleared.
 */
package net.solrarel.app.settings.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.GetNotificationsUseCase
import net.solrarel.commondomain.usecase.UpdateNotificationSettings
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.notifications.NotificationContentType
import net.solrarel.data.model.remote.notifications.NotificationSettings
import retrofit2.Response
import timber.log.Timber

class NotificationsViewModel(
    private val getNotifications: GetNotificationsUseCase,
    private val updatePushNotificationSettings: UpdateNotificationSettings,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {
    /**
     * Backing state, changed only by the two observers; exposed read-only as state.
     */
    private val _state = MutableLiveData<LceState<NotificationsData>>()
    val state: LiveData<LceState<NotificationsData>>
        get() = _state

    /**
     * One-off actions go through this separate stream rather than through the state.
     */
    private val _event = SingleLiveEvent<NotificationsEvent>()
    val event: LiveData<NotificationsEvent>
        get() = _event

    override fun onCleared() {
        super.onCleared()
        getNotifications.dispose()
        updatePushNotificationSettings.dispose()
    }

    fun onParametersItemClicked(item: ParametersItem) {
        // Only the price-alerts row reacts; a click on any other ParametersItem is ignored.
        if (item.id == NotificationContentType.PRICE_ALERTS.value) {
            _event.value = NotificationsEmptyState.INSTANCE
        }
    }

    fun refreshNotifications() {
        // Also called after a successful settings update, so the list shows the saved value.
        getNotifications.dispose()
        getNotifications.subscribeSingle(
            GetNotificationsObserver(),
            Unit,
            SchedulerTransformers.defaultTransformer(),
        )
    }

    inner class GetNotificationsObserver : DisposableSingleObserver<GetNotificationsUseCase.NotificationsResult>() {

        override fun onStart() {
            super.onStart()
            // Builds a new LceState instead of copying the old one, unlike
            // UpdateSettingsObserver.onStart, which keeps the current data while loading.
            _state.value = LceState(isLoading = true)
        }

        override fun onSuccess(t: GetNotificationsUseCase.NotificationsResult) {
            val notificationListItems = mutableListOf<NotificationListItem>()
            // Each notification yields at most one row. Price alerts become a ParametersItem, and
            // a notification with settings but no ruleAttributes becomes a ToggleItem; every other
            // notification is skipped. Example: an entry that is not a price alert and has null
            // settings produces no row.
            t.notifications.forEach { notification ->
                val settings = notification.settings
                val type = notification.type
                if (type.notificationContentTypeValue == NotificationContentType.PRICE_ALERTS.value) {
                    // Price alerts are shown as a clickable item without a toggle.
                    notificationListItems.add(
                        ParametersItem(
                            title = type.notificationContentTypeName,
                            id = type.notificationContentTypeValue,
                        ),
                    )
                } else if (settings != null && settings.ruleAttributes == null) {
                    // The description is chosen by content type; any other type gets an empty
                    // description.
                    val description = when (settings.notificationContentType) {
                        net.solrarel.data.model.remote.notifications.NotificationContentType.BANK_DEPOSIT_NOTIFICATION.value -> resourceProvider.getString(
                            R.string.notification_deposits_fiat_description,
                        )

                        net.solrarel.data.model.remote.notifications.NotificationContentType.CRYPTO_DEPOSIT_NOTIFICATION.value -> resourceProvider.getString(
                            R.string.notification_deposits_crypto_description,
                        )

                        net.solrarel.data.model.remote.notifications.NotificationContentType.NEW_ASSETS.value -> resourceProvider.getString(
                            R.string.notification_new_assets_description,
                        )

                        else -> ""
                    }
                    // The switch state comes from pushNotificationEnabled, and onToggleChanged
                    // later compares against it.
                    notificationListItems.add(
                        ToggleItem(
                            title = type.notificationContentTypeName,
                            isChecked = settings.pushNotificationEnabled,
                            id = type.notificationContentTypeValue,
                            description = description,
                        ),
                    )
                }
            }
            // Rows keep the order of the fetched notifications, with skipped entries left out.
            _state.value = LceState(
                isLoading = false,
                data = NotificationsData(notificationItems = notificationListItems),
            )
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
            val error = UseCaseError("", e, Unit)
            // Copies the current state so earlier rows stay in place; while the state is still
            // null, ?. skips the update.
            _state.value = _state.value?.copy(
                isLoading = false,
                error = error,
            )
        }
    }

    fun onToggleChanged(
        item: ToggleItem,
        isChecked: Boolean,
    ) {
        // Skips the request when the reported state already matches the item, for example
        // item.isChecked true and isChecked true; only a real change is sent.
        if (item.isChecked == isChecked) return

        // Only the new enabled flag and the item id are filled in; the other two arguments are
        // null.
        val notificationSettings = NotificationSettings(
            isChecked,
            null,
            item.id,
            null,
        )
        // Each change starts its own subscription, and this call does not dispose an earlier
        // update.
        updatePushNotificationSettings.subscribeSingle(
            UpdateSettingsObserver(),
            UpdateNotificationSettings.Params(notificationSettings),
            SchedulerTransformers.defaultTransformer(),
        )
    }

    /**
     * Initial load; unlike refreshNotifications, it subscribes without disposing first.
     */
    fun loadNotifications() {
        getNotifications.subscribeSingle(GetNotificationsObserver(), Unit, SchedulerTransformers.defaultTransformer())
    }

    inner class UpdateSettingsObserver : DisposableSingleObserver<Response<Unit>>() {

        override fun onStart() {
            super.onStart()
            // Keeps the current rows while the update runs; nothing changes if no state exists
            // yet.
            _state.value = _state.value?.copy(
                isLoading = true,
            )
        }

        override fun onSuccess(t: Response<Unit>) {
            // The toggled row is not edited in place. The whole list is fetched again, and
            // GetNotificationsObserver then sets the loading state and the rows.
            refreshNotifications()
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
            val error = UseCaseError("", e, Unit)
            // After a failure the rows keep their old isChecked values, because the list is not
            // reloaded.
            _state.value = _state.value?.copy(
                isLoading = false,
                error = error,
            )
        }
    }
}
