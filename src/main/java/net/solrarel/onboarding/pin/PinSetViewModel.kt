/*
 * Drives a two-step PIN creation screen. Digits build the first PIN up to six characters, then a
 * second entry that must match it. All values the screen shows sit in one PinSetState held in
 * LiveData and replaced by copy, while one-shot signals go out through a separate event stream.
 * loadPinSetPayload must run first, since each input method does nothing while the state is null.
 * Submitting saves the PIN, then fetches the currency, unlocks and starts a session through use
 * cases.
 */
package net.solrarel.onboarding.pin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.providers.AppTypeProvider
import app.providers.PinBiometricProvider
import app.providers.SelectedCounterCurrencyProvider
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import net.solrarel.app.base.BaseViewModel
import logging.Timber2 as Logger
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.util.BiometricHelper
import net.solrarel.common.PinUnlockManager
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.usecase.SavePinCodeUseCase
import net.solrarel.commondomain.usecase.SessionStartUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import app.files.ScreenContext
import app.common.SingleLiveEvent

class PinSetViewModel(
    private val saveLocalPinCode: SavePinCodeUseCase,
    private val pinUnlockManager: PinUnlockManager,
    private val saveUserSessionInfo: SessionStartUseCase,
    private val analytics: AnalyticsTracker,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val resourceProvider: ScreenContext,
    private val biometricProvider: PinBiometricProvider,
    private val appTypeProvider: AppTypeProvider,
) : BaseViewModel() {

    private val _state = MutableLiveData<PinSetState>()
    /**
     * Carries one-shot signals of mixed types, hence Any; observers must check the concrete type
     * of each value.
     */
    private val _event = SingleLiveEvent<Any>()

    val eventLiveData: LiveData<Any>
        get() = _event

    val stateLiveData: LiveData<PinSetState>
        get() = _state

    fun submitPin() {
        // The analytics call runs on every submit, even when no state exists and nothing is saved.
        analytics.identifyUser(AnalyticsEvent.SetPinEvent.create(appTypeProvider))
        _state.value?.pin?.let {
            // Saves whatever pin the state holds at this moment; no length or match check happens
            // here.
            saveLocalPinCode.subscribeSingle(object : DisposableSingleObserver<SavePinCodeUseCase.PinCodeResult>() {
                // Starts the currency fetch, whose callbacks handle unlocking and the session, and
                // then picks the biometric event as soon as the fetch has been started.
                override fun onSuccess(t: SavePinCodeUseCase.PinCodeResult) {
                    fetchDefaultCurrency()
                    checkBiometricPrompt()
                }

                override fun onError(e: Throwable) {
                    Logger.Forest.error(e)
                    // On a failed save, both entries are wiped and the button is disabled, and the
                    // flow returns to the first step before PinSetDone is emitted.
                    _state.value = _state.value?.copy(
                        pin = "",
                        pinConfirm = "",
                        stepConfirm = false,
                        buttonEnabled = false,
                    )
                    _event.value = PinSetDone.INSTANCE
                }
            }, SavePinCodeUseCase.PinCodeParams(it), SchedulerTransformers.applySchedulers())
        }
    }

    /**
     * Session results are ignored; a failure is only logged, so it neither changes state nor emits
     * an event.
     */
    class SaveSessionObserver : DisposableSingleObserver<SessionStartUseCase.SessionResult>() {
        override fun onSuccess(t: SessionStartUseCase.SessionResult) {
        }

        override fun onError(e: Throwable) {
            Logger.Forest.error(e)
        }
    }

    fun checkBiometricPrompt() {
        val context = resourceProvider.getContext()
        // PinSetClose needs all three: device support, setup marked as shown, and fingerprint not
        // yet enabled; any other mix gives PinSetCancel.
        if (BiometricHelper.isAuthenticationSupported(context) && biometricProvider.isBiometricSetupShown && !biometricProvider.isFingerprintEnabled) {
            _event.value = PinSetClose.INSTANCE
        } else {
            _event.value = PinSetCancel.INSTANCE
        }
    }

    fun fetchDefaultCurrency() {
        getDefaultCurrency.subscribeSingle(object :
                DisposableSingleObserver<SelectedCurrencyUseCase.Result>() {

                override fun onStart() {
                    super.onStart()
                    _event.value = PinUnlockOnLoading(true)
                }

                override fun onSuccess(response: SelectedCurrencyUseCase.Result) {
                    _event.value = PinUnlockOnLoading(false)
                    // Only on success is the currency code stored, the lock released through
                    // postLockState(false) and the session save started, in that order.
                    selectedCounterCurrencyProvider.currencyCode = response.currency.code
                    pinUnlockManager.postLockState(false)
                    saveSessionInfo()
                }

                // On error only the loading flag is cleared; the lock state and session stay as
                // they were.
                override fun onError(e: Throwable) {
                    _event.value = PinUnlockOnLoading(false)
                }
            },
            SelectedCurrencyUseCase.Params(),
            SchedulerTransformers.applySchedulers())
    }

    private fun saveSessionInfo() {
        saveUserSessionInfo.subscribeSingle(SaveSessionObserver(),
            Unit,
            SchedulerTransformers.applySchedulers())
    }

    override fun onCleared() {
        super.onCleared()
        getDefaultCurrency.dispose()
        saveLocalPinCode.dispose()
    }

    /**
     * Seeds the state from the payload; a test user fills both entries with its pin and enables
     * the button at once.
     */
    fun loadPinSetPayload(pinSetPayload: PinSetPayload) {
        // the test user's pin is kept out of the log
        Logger.Forest.log(
            "[app] pinset payload: hasTestUser=${pinSetPayload.testUser != null}, " +
                "showAccountCreatedAlert=${pinSetPayload.showAccountCreatedAlert}, " +
                "backgroundId=${pinSetPayload.backgroundId}"
        )
        if (pinSetPayload.testUser != null) {
            _state.value = PinSetState(
                showAccountCreatedAlert = pinSetPayload.showAccountCreatedAlert,
                pin = pinSetPayload.testUser.pin, // for test account
                pinConfirm = pinSetPayload.testUser.pin,
                buttonEnabled = true,
                stepConfirm = false,
                pinCodeMatches = false,
                showDarkOverlay = false,
            )
            // postValue delivers the event on a later main-thread pass, so the state set above is
            // already in place when observers receive it.
            _event.postValue(PinSetSkip.INSTANCE)
        } else {
            _state.value = PinSetState(
                showAccountCreatedAlert = pinSetPayload.showAccountCreatedAlert,
                pin = "",
                pinConfirm = "",
                buttonEnabled = false,
                stepConfirm = false,
                pinCodeMatches = false,
                showDarkOverlay = false,
            )
        }
    }

    /**
     * Resets to the first step with both entries empty; buttonEnabled and pinCodeMatches keep
     * their old values.
     */
    fun clearPin() {
        _state.value?.let {
            _state.value = it.copy(
                pin = "",
                pinConfirm = "",
                stepConfirm = false,
            )
            _event.value = PinSetSubmit.INSTANCE
        }
    }

    fun removeLastDigit() {
        _state.value?.let {
            if (it.stepConfirm) {
                removeLastConfirmDigit()
            } else {
                removeLastPinDigit()
            }
        }
    }

    /**
     * Routes by step: in the confirm step the digit goes through appendPinDigit into pinConfirm,
     * otherwise through appendConfirmDigit into pin.
     */
    fun onDigitEntered(number: String) {
        _state.value?.let {
            if (it.stepConfirm) {
                appendPinDigit(number)
            } else {
                appendConfirmDigit(number)
            }
        }
    }

    /**
     * Empties only the entry of the current step and emits a step-specific event; the step itself
     * is not changed.
     */
    fun clearCurrentInput() {
        _state.value?.let {
            if (it.stepConfirm) {
                _event.value = PinSetEnter.INSTANCE
                _state.value = it.copy(pinConfirm = "")
            } else {
                _event.value = PinSetBack.INSTANCE
                _state.value = it.copy(pin = "")
            }
        }
    }

    fun onNoAction() {
        // do nothing
    }

    private fun removeLastConfirmDigit() {
        _state.value?.let { state ->
            val pinConfirm = state.pinConfirm.dropLast(1)
            val newState = state.copy(pinConfirm = pinConfirm, buttonEnabled = false)
            _event.value = PinConfirmMismatchEvent(pinConfirm.length)
            _state.value = newState
        }
    }

    private fun removeLastPinDigit() {
        _state.value?.let { state ->
            val pinCode = state.pin.dropLast(1)
            val newState = state.copy(pin = pinCode, buttonEnabled = false)
            _event.value = PinCreateMismatchEvent(pinCode.length)
            _state.value = newState
        }
    }

    private fun appendPinDigit(number: String) {
        _state.value?.let { state ->
            val pinConfirm = state.pinConfirm + number
            // The length event is emitted for every digit, including a seventh; past six
            // characters neither branch below runs and the state stays as it was.
            _event.value = PinConfirmErrorEvent(pinConfirm.length)
            // Example: pin 123456 and pinConfirm 12345 plus 6 match, so the button is enabled and
            // PinSetSkip follows; 12345 plus 0 clears both entries and returns to the first step.
            if (pinConfirm.length == 6) { // full pin length
                if (state.pin == pinConfirm) {
                    val newState = state.copy(
                        pinConfirm = pinConfirm,
                        pinCodeMatches = true,
                        buttonEnabled = true,
                    )
                    _state.value = newState
                    _event.value = PinSetSkip.INSTANCE
                } else {
                    val newState = state.copy(
                        pin = "",
                        pinConfirm = "",
                        stepConfirm = false,
                        pinCodeMatches = false,
                        buttonEnabled = false,
                    )
                    _state.value = newState
                    _event.value = PinSetConfirm.INSTANCE
                }
            } else if (pinConfirm.length < 6) {
                val newState = state.copy(pinConfirm = pinConfirm)
                _state.value = newState
            }
        }
    }

    private fun appendConfirmDigit(number: String) {
        _state.value?.let { state ->
            val pin = state.pin + number
            // Example: pin 12345 plus 6 reaches six characters, so PinSetReset follows the length
            // event and later digits go to the confirm entry.
            _event.value = PinCreateErrorEvent(pin.length)
            val newState = if (pin.length == 6) {
                _event.value = PinSetReset.INSTANCE
                state.copy(pin = pin, stepConfirm = true)
            } else {
                state.copy(pin = pin, pinCodeMatches = false)
            }
            _state.value = newState
        }
    }
}
