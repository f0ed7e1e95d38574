/*
 * Drives the promo screen. On creation it parses the JSON payload from SavedStateHandle, records a
 * display event and fills the state with localized texts, including the end date. Each button
 * handler records an analytics event and sets the provider's shown flag. It then emits a one-shot
 * event that the screen turns into closing or opening the store. State goes out as Compose State,
 * and events go out as a SingleLiveEvent exposed as LiveData.
 */
package net.solrarel.app.protosimplepromo

import app.providers.ProToSimplePromoProvider
import app.analytics.AnalyticsEvent3.PromoRewardActionCtaClick
import app.analytics.AnalyticsEvent3.PromoRewardDisplay
import app.analytics.AnalyticsEvent3.PromoRewardExitCtaClick
import app.common.SingleLiveEvent
import app.files.ScreenContext
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker

class ProToSimplePromoViewModel(
    private val resourceProvider: ScreenContext,
    private val savedStateHandle: SavedStateHandle,
    private val proToSimplePromoProvider: ProToSimplePromoProvider,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    private val _state = mutableStateOf(ProToSimplePromoState())
    val state: State<ProToSimplePromoState> = _state

    private val _event: SingleLiveEvent<ProToSimplePromoEvent> = SingleLiveEvent()
    val events: LiveData<ProToSimplePromoEvent>
        get() = _event

    init {
        val json = savedStateHandle.get<String>(ProToSimplePromoPayload.payloadKey)
        // If the payload is missing or fails to parse, applyPayload is skipped, so the state keeps
        // its empty defaults and no display event is tracked.
        val payload = try {
            Gson().fromJson(json, ProToSimplePromoPayload::class.java)
        } catch (e: Throwable) {
            Timber2.d(e, "Parse json error")
            null
        }
        payload?.apply { applyPayload(this) }
    }

    private fun applyPayload(payload: ProToSimplePromoPayload) {
        // A payload with a test user closes the screen right away
        payload.testUser?.run {
            // Unlike the button handlers, this path does not set the provider's shown flag. The
            // display tracking and the state fill below still run after it.
            _event.value = CloseScreen.INSTANCE
        }

        trackShown()

        // The end date string is passed as the format argument of the description resource.
        _state.value = _state.value.copy(
            title = resourceProvider.getString(R.string.whats_new_title),
            subtitle = resourceProvider.getString(R.string.whats_new_pro_to_simple_app_reward_subtitle),
            description = resourceProvider.getFormattedString(R.string.whats_new_pro_to_simple_app_reward_description, payload.endDate),
            image = R.drawable.ic_promo_reward,
            actionButtonText = resourceProvider.getString(R.string.whats_new_download_now_button),
            closeButtonText = resourceProvider.getString(R.string.whats_new_close_button),
        )
    }

    private fun trackDismissed() {
        analytics.identifyUser(PromoRewardActionCtaClick.createPromoRewardActionCtaClick())
    }

    private fun trackConfirmed() {
        analytics.identifyUser(PromoRewardExitCtaClick.createPromoRewardExitCtaClick())
    }

    private fun trackShown() {
        analytics.identifyUser(PromoRewardDisplay.createPromoRewardDisplay())
    }

    /**
     * The flag is set synchronously before onSuccess runs, so the follow-up event is emitted only
     * after the promo is recorded as shown.
     */
    private fun markSeenThen(onSuccess: () -> Unit) {
        proToSimplePromoProvider.isProToSimplePromoShown = true
        onSuccess()
    }

    fun onDownloadClicked() {
        trackDismissed()
        markSeenThen {
            _event.value = OpenPlayStore.INSTANCE
        }
    }

    fun onDismissClicked() {
        trackConfirmed()
        markSeenThen {
            _event.value = CloseScreen.INSTANCE
        }
    }
}
