/*
 * Holds the 2FA code entry for a crypto withdrawal screen as an LceState in LiveData, and reports
 * each user action as a one-shot event. reset() must run first to seed an empty state, because
 * every editing method and submit() read state.value.data and do nothing while it is null. Digits
 * can be appended, deleted one at a time or cleared, or a full code can be set at once, and
 * confirm is enabled only when the code has exactly six characters. submit() only hands the
 * current code out as an event.
 */
package net.solrarel.app.withdrawal.cryptotwofa

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.providers.DarkThemeProvider
import app.links.AppLinks
import app.common.lce.LceState
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.webview.MobileWebViewPayload
import app.files.ScreenContext
import app.common.SingleLiveEvent

class Withdrawal2FaCryptoViewModel(
    private val darkThemeProvider: DarkThemeProvider,
    private val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Each write here uses setValue with isLoading false and a new data value.
     */
    private val _state = MutableLiveData<LceState<Withdrawal2FaCryptoState>>()
    val state: LiveData<LceState<Withdrawal2FaCryptoState>> get() = _state

    /**
     * Exposed below only as read-only LiveData, so that only this class can emit events.
     */
    private val _event = SingleLiveEvent<Withdrawal2FaCryptoEvent>()
    val event: LiveData<Withdrawal2FaCryptoEvent> get() = _event

    /**
     * Seeds an empty code with no error and confirm disabled. Calling it again discards any typed
     * digits and posts no event.
     */
    fun reset() {
        val newState = Withdrawal2FaCryptoState(
            "", "", false
        )
        _state.value = LceState(isLoading = false, data = newState)
    }

    /**
     * Does not check confirmEnabled or the code length before emitting SubmitCode. postValue
     * delivers it later on the main thread.
     */
    fun submit() {
        state.value?.data?.let {
            _event.postValue(
                SubmitCode(it.twoFaCode)
            )
        }
    }

    fun openTwoFaReset() {
        val url = AppLinks.buildApiUrl("/onboarding/2fa-lost")
        val title = resourceProvider.getString(R.string.two_fa_reset_title)
        val payload = MobileWebViewPayload(title, url)

        // This uses setValue, so the call must be made on the main thread, unlike the postValue
        // calls elsewhere.
        _event.value = ResetEvent(payload)
    }

    fun addDigit(value: String) {
        // Only the code length is logged, never the code itself
        Timber2.error(null, "[app] withdraw2fa onTwoFaValueAdd:${state.value?.data?.twoFaCode?.length}")
        state.value?.data?.let { data ->
            if (data.twoFaCode.length < 6) {
                val newCode = data.twoFaCode + value
                val newState = data.copy(
                    twoFaCode = newCode,
                    twoFaError = "",
                    confirmEnabled = newCode.length == 6
                )
                _state.value = LceState(isLoading = false, data = newState)
                // State is already set when DigitAdded is posted, so observers of the event read
                // the updated code.
                _event.postValue(DigitAdded(value))
            }
        }
    }

    fun clear() {
        state.value?.data?.let { data ->
            val newState = data.copy(
                twoFaCode = "",
                twoFaError = "",
                confirmEnabled = false
            )
            _state.value = LceState(isLoading = false, data = newState)
            _event.postValue(ClearEvent.INSTANCE)
        }
    }

    fun completeCode(value: String) {
        // Accepts only exactly six characters and ignores other lengths without posting an event.
        // Unlike the other edits, it keeps any existing twoFaError.
        if (value.length == 6) {
            state.value?.data?.let { data ->
                val newState = data.copy(
                    twoFaCode = value,
                    confirmEnabled = true
                )
                _state.value = LceState(isLoading = false, data = newState)
                _event.postValue(CodeCompleted(value))
            }
        }
    }

    fun deleteLastDigit() {
        state.value?.data?.let { data ->
            val newCode = data.twoFaCode.dropLast(1)
            val newState = data.copy(
                twoFaCode = newCode,
                twoFaError = "",
                confirmEnabled = newCode.length == 6
            )
            _state.value = LceState(isLoading = false, data = newState)
            _event.postValue(RemoveEvent.INSTANCE)
        }
    }
}
