/*
 * Drives a what's-new screen. At construction it reads a JSON payload from saved state, fills the
 * Compose state with the campaign texts and image, and records an analytics event. Both buttons
 * first reload the what's-new flag. Only after that succeeds does close emit its event, while
 * continue also loads the earn-welcome flag and picks which earn screen to open. Subscriptions are
 * collected in one CompositeDisposable that is cleared with the view model.
 */
package net.solrarel.common.whatsnew

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.rxjava3.disposables.CompositeDisposable
import timber.log.Timber
import app.common.SingleLiveEvent
import net.solrarel.common.DrawableResourceIds
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import app.files.ScreenContext
import app.contracts.FlagSingleProvider
import app.contracts.SingleLoader
import app.tracking.AppTypeTracker

class WhatsNewViewModel(
    private val resourceProvider: ScreenContext,
    private val savedStateHandle: SavedStateHandle,
    private val analytics: AppTypeTracker,
    private val whatsNewStore: FlagSingleProvider,
    private val earnWelcomeStore: SingleLoader,
) : ViewModel() {

    private val _state = mutableStateOf(WhatsNewState())
    val state: State<WhatsNewState> = _state

    private val _event = SingleLiveEvent<WhatsNewEvent>()
    val event: LiveData<WhatsNewEvent> get() = _event

    private val disposables = CompositeDisposable()

    init {
        // If the key is missing or the JSON fails to parse, applyPayload never runs and the state
        // keeps its WhatsNewState defaults.
        savedStateHandle.get<String>(WhatsNewPayload.payloadKey)
            ?.let {
                try {
                    Gson().fromJson(it, WhatsNewPayload::class.java)
                } catch (err: Throwable) {
                    Timber.e(err, "Parse json error")
                    null
                }
            }?.also(::applyPayload)
    }

    private fun applyPayload(payload: WhatsNewPayload) {
        // A test user closes the screen at once, but the method does not return, so analytics and
        // state are still set below.
        payload.testUser?.also {
            _event.value = WhatsNewCloseScreen
        }

        analytics.trackSecondaryEvent()

        val learnText = resourceProvider.getString(R.string.whats_new_lending_description_learn_link)
        // The template takes two arguments in order: the literal percentage and the link text,
        // which is also stored as descriptionActionText.
        val description = String.format(
            resourceProvider.getString(R.string.whats_new_lending_description),
            "10%",
            learnText,
        )
        // copy keeps any fields of the current state that are not named here.
        _state.value = state.value.copy(
            title = resourceProvider.getString(R.string.whats_new_title),
            subtitle = resourceProvider.getString(R.string.whats_new_lending_subtitle),
            description = description,
            descriptionActionText = learnText,
            image = DrawableResourceIds.ic_lending_campaign,
            actionButtonText = resourceProvider.getString(R.string.whats_new_start_lending_button),
            closeButtonText = resourceProvider.getString(R.string.whats_new_close_button),
        )
    }

    private fun checkWhatsNew(onSuccess: () -> Unit) {
        // A failure is only logged and never calls onSuccess, so no event is sent.
        whatsNewStore.loadCached(true)
            .compose(SchedulerTransformers.applySchedulers<Any>())
            .subscribe({ onSuccess() }, { Timber.e(it as Throwable) })
            .also(disposables::add)
    }

    /**
     * The loaded value is cast to Boolean. A failure is only logged, so onResult is not called.
     */
    private fun checkEarnWelcome(onResult: (Boolean) -> Unit) {
        earnWelcomeStore.loadData()
            .compose(SchedulerTransformers.applySchedulers<Any>())
            .subscribe({ onResult(it as Boolean) }, { Timber.e(it as Throwable) })
            .also(disposables::add)
    }

    override fun onCleared() {
        // Clearing disposes loads that are still running, so their callbacks send no event once
        // the screen is gone.
        disposables.clear()
        super.onCleared()
    }

    fun onContinue() {
        // The primary event is tracked before the flag check, so it is recorded even if that check
        // fails.
        analytics.trackPrimaryEvent()
        checkWhatsNew {
            // This runs only after the what's-new check succeeds: true opens the earn screen and
            // false opens the earn welcome screen.
            checkEarnWelcome { earnWelcome ->
                if (earnWelcome) {
                    _event.value = WhatsNewOpenEarnScreen
                } else if (!earnWelcome) {
                    _event.value = WhatsNewOpenEarnWelcomeScreen
                }
            }
        }
    }

    /**
     * Unlike onContinue, this tracks no analytics event, and a failed check leaves the screen
     * open.
     */
    fun onClose() {
        checkWhatsNew {
            _event.value = WhatsNewCloseScreen
        }
    }
}
