/*
 * Builds the unblock-page load event on creation and turns messages from the page into a close
 * event.
 */
package net.solrarel.app.onboarding.unblockdevice

import android.webkit.JavascriptInterface
import app.providers.CookiesProvider
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.common.SingleLiveEvent
import app.eventbus.EventBusAction
import app.eventbus.EventBusModel
import app.links.AppLinks
import app.net2.CookieHelper
import logging.Timber2

class UnblockDeviceViewModel(cookiesProvider: CookiesProvider) : ViewModel() {
    val event: LiveData<UnblockDeviceEvent>
        get() = _event
    private val _event = SingleLiveEvent<UnblockDeviceEvent>()

    init {
        val url = AppLinks.buildApiUrl("/account/device-unblock/?mobile=true")
        // Appends the Castle cid override cookie after the provider's cookies; the value is set
        // synchronously, so the event is already held when the fragment starts observing.
        _event.value = LoadUnblockDeviceUrlEvent(cookiesProvider.cookies.toList() + CookieHelper.getCastleCidOverride(), url)
    }

    // Called by the web page through the "eventBus" JavaScript interface
    @JavascriptInterface
    fun postMessage(message: String) {
        val result = EventBusModel.fromJson(message)
        result?.let {
            handleAction(it.action)
        }
        // Logs the parsed result even when it is null.
        Timber2.error("[app] verification model:$result")
    }

    private fun handleAction(action: EventBusAction) {
        when (action) {
            // Uses postValue because WebView calls JavaScript interface methods on a background
            // thread.
            EventBusAction.CLOSE_WEB_VIEW -> _event.postValue(UnblockDeviceEmptyState.INSTANCE)
            else -> Timber2.debug("[app] verification: No identifiable action")
        }
    }
}
