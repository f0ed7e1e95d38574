/*
 * Drives the notification setup screen: state exposes the setup items to Compose, and events
 * delivers one-shot signals to navigate or to close. On creation it parses a JSON payload from the
 * saved state and, if that payload holds a test user, calls onClose before building the items.
 * onClose reloads permission data and emits OnClose only once that reload emits, while
 * emitNavigateEvent emits at once.
 */
package net.solrarel.common.notificationsetup

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import app.common.SingleLiveEvent
import app.onboarding.content.ContentItem
import app.onboarding.content.ContentKey
import app.onboarding.content.ContentKeyBase
import app.contracts.RefreshableSingleProvider
import net.solrarel.data.SchedulerTransformers
import app.notification.NotificationSetupItem
import timber.log.Timber

internal class NotificationSetupViewModel(
    val resourceMediator: ContentItem<ContentKey, ContentKeyBase>,
    private val notificationPermissionStore: RefreshableSingleProvider,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val _state = mutableStateOf(NotificationSetupState())
    val state: State<NotificationSetupState>
        get() = _state

    private val _event = SingleLiveEvent<NotificationSetupEvent>()
    val events: LiveData<NotificationSetupEvent>
        get() = _event

    init {
        // A missing key or malformed JSON leaves payload null, so the normal setup flow runs.
        val payload = try {
            Gson().fromJson(
                savedStateHandle.get<String>(NotificationSetupPayload.payloadKey),
                NotificationSetupPayload::class.java,
            )
        } catch (error: Throwable) {
            Timber.d(error, "Parse json error")
            null
        }
        // A test user skips the setup and closes the screen right away
        if (payload?.testUser != null) {
            onClose()
        }
        _state.value = _state.value.copy(
            items = NotificationSetupItem.createItems(resourceMediator),
        )
    }

    fun emitNavigateEvent() {
        _event.value = OnSetNotificationSettings.INSTANCE
    }

    fun onClose() {
        // OnClose is set inside subscribe, so the screen closes only after the forced reload
        // emits.
        notificationPermissionStore.loadData(true)
            .compose(SchedulerTransformers.applySchedulers<Any>())
            .subscribe {
                _event.value = OnClose.INSTANCE
            }
    }
}
