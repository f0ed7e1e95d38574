/*
 * Drives a six-digit PIN unlock screen with optional biometric unlock. The screen sends digit,
 * delete and clear calls in. The model answers through two streams: a state holding the typed PIN
 * and whether biometrics can be used, and a one-shot stream of untyped event objects such as
 * indicator pulses, prompts and verification outcomes. Construction seeds the state and may ask
 * for a biometric prompt right away. submitPin sends the stored PIN to the verification use case,
 * whose callbacks reset the PIN and turn the result into an event, while logout reports only
 * failures into state.
 */
package net.solrarel.app.pin.pinauthorize

import app.providers.PinBiometricProvider
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.UseCaseError
import app.common.lce.LceState
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.PinVerificationUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.domain.LogoutUseCase
import net.solrarel.onboarding.pinunlock.PinUnlockCallbacks
import app.files.ScreenContext
import timber.log.Timber
import security.SecurityManager
import app.common.SingleLiveEvent
import java.util.concurrent.Executor

class PinAuthorizeViewModel(
    private val pinBiometricProvider: PinBiometricProvider,
    private val verifyAndSaveLocalPinCode: PinVerificationUseCase,
    private val logoutAccount: LogoutUseCase,
    private val securityManager: SecurityManager,
    private val resourceProvider: ScreenContext,
    private val biometricManager: BiometricManager,
    private val mainExecutor: Executor,
) : ViewModel(), PinUnlockCallbacks {

    /**
     * Methods read back only the data part; every write rebuilds the wrapper with false first, and
     * only failure paths fill the third slot.
     */
    private val _state: MutableLiveData<LceState<PinAuthorizeState>> = MutableLiveData()

    /**
     * Carries events of unrelated types, so observers must check the type of each value.
     */
    private val _event = SingleLiveEvent<Any>()

    init {
        // canUseBiometric also rules out an invalidated biometric key, which
        // checkBiometricAvailability does not, so the flag stored here and the prompt decision
        // below can differ.
        val isBiometricAvailable = canUseBiometric()
        LceState(
            false,
            PinAuthorizeState(
                "",
                isBiometricAvailable,
            ),
            null
        ).also { _state.value = it }

        // Runs after the state is seeded and posts either one message for a known biometric
        // failure or the prompt request, never both, since the prompt follows only a true result.
        showBiometricPromptIfAvailable()
    }

    private fun checkBiometricAvailability(): Boolean =
        if (pinBiometricProvider.isFingerprintEnabled) {
            // Uses the same weak-or-strong authenticator mask as canUseBiometric, so both checks
            // agree on hardware and enrollment status.
            when (biometricManager.canAuthenticate(BIOMETRIC_STRONG or BIOMETRIC_WEAK)) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    true
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    AddSuccessEvent(resourceProvider.getString(R.string.unlock_biometric_no_hardware)).also {
                        _event.value = it
                    }
                    false
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    AddSuccessEvent(resourceProvider.getString(R.string.unlock_biometric_hardware_unavailable)).also {
                        _event.value = it
                    }
                    false
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    AddSuccessEvent(resourceProvider.getString(R.string.unlock_biometric_not_enrolled)).also {
                        _event.value = it
                    }
                    false
                }
                else -> {
                    // Didn't know what case was. Don't do any biometric.
                    false
                }
            }
        } else {
            false
        }

    /**
     * All three conditions must hold; for example, enrolled hardware with the fingerprint setting
     * off gives false.
     */
    private fun canUseBiometric(): Boolean =
        BiometricManager.BIOMETRIC_SUCCESS == biometricManager.canAuthenticate(BIOMETRIC_WEAK or BIOMETRIC_STRONG) &&
                !securityManager.isBiometricKeyInvalidated() &&
                pinBiometricProvider.isFingerprintEnabled

    override fun onBiometricClick() {
        val biometricError = resourceProvider.getString(R.string.unlock_biometric_failed)
        AddSuccessEvent(biometricError).also {
            _event.value = it
        }
    }

    override fun onPasscodeClick() {
        val informationMessage = resourceProvider.getString(R.string.unlock_biometric_error)
        AddSuccessEvent(informationMessage).also {
            _event.value = it
        }
    }

    override fun onLoginClick() {
    }

    /**
     * Clears any partial PIN before announcing cancellation; the cancel event is posted even when
     * the state has no data.
     */
    override fun onDismiss() {
        _state.value?.data?.let {
            LceState(false, it.copy(pin = ""), null).also { state ->
                _state.value = state
            }
        }
        _event.value = PinAuthorizeCancelled.INSTANCE
    }

    val eventLiveData: LiveData<Any> get() = _event

    val stateLiveData: LiveData<LceState<PinAuthorizeState>> get() = _state

    fun logout() {
        logoutAccount.subscribeSingle(
            object : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
                override fun onSuccess(response: LogoutUseCase.LogoutResult) {
                }

                override fun onError(e: Throwable) {
                    // Keeps a copy of the current data so the screen keeps its PIN while the
                    // failure is attached, with an empty message.
                    UseCaseError("", e, Unit).run {
                        LceState(
                            false,
                            _state.value?.data?.copy(),
                            this
                        )
                    }.also { _state.value = it }
                }
            },
            LogoutUseCase.LogoutParams(),
            SchedulerTransformers.singleIoTransformer()
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the verification subscription when this model is cleared.
        verifyAndSaveLocalPinCode.dispose()
    }

    fun onPinDigitEntered(value: String) {
        // Input is ignored until the state has data, which init always sets.
        val currentState = _state.value?.data ?: return
        val currentPin = currentState.pin

        val updatedPin = currentPin.plus(value)
        // Caps the PIN at six characters: with "123456" stored, another digit gives length 7 and
        // is dropped without any event.
        if (updatedPin.length > 6) return

        // Each accepted entry posts one pulse carrying the new length, for example 3 after the
        // third digit.
        PinIndicatorsPulse(updatedPin.length).also {
            _event.value = it
        }

        // On the sixth character the verified event is posted before the state holding the full
        // PIN is written below.
        val newState = if (updatedPin.length == 6) {
            currentState.copy(pin = updatedPin).also {
                _event.value = PinAuthorizeVerified.INSTANCE
            }
        } else {
            currentState.copy(pin = updatedPin)
        }

        LceState(false, newState, null).also {
            _state.value = it
        }
    }

    fun clearPin() {
        _state.value?.data?.let {
            val newState = it.copy(pin = "")
            // Clearing is reported to observers as a timeout; nothing happens when no data exists.
            _event.value = PinAuthorizeTimedOut.INSTANCE
            LceState(false, newState, null).also { state ->
                _state.value = state
            }
        }
    }

    fun deletePinDigit() {
        _state.value?.data?.let {
            // dropLast on an empty PIN returns an empty PIN, so the fade event then carries 0.
            val newPin = it.pin.dropLast(1)
            val newState = it.copy(pin = newPin)
            PinIndicatorsFade(newPin.length).also { event ->
                _event.value = event
            }

            LceState(false, newState, null).also { state ->
                _state.value = state
            }
        }
    }

    fun showBiometricPromptIfAvailable() {
        if (checkBiometricAvailability()) {
            PinShowBiometricPrompt(mainExecutor).also {
                _event.value = it
            }
        }
    }

    fun submitPin() {
        // The PIN is read once here, and the callbacks below build from this snapshot rather than
        // from later state.
        val currentState = _state.value?.data ?: return

        verifyAndSaveLocalPinCode.subscribeSingle(object : DisposableSingleObserver<PinVerificationUseCase.PinVerifyResult>() {

            override fun onSuccess(result: PinVerificationUseCase.PinVerifyResult) {
                // Every result clears the typed PIN, whether it matched or not.
                val updatedState = currentState.copy(pin = "")
                LceState(false, updatedState, null).also { state ->
                    _state.value = state
                }

                // A message from the use case wins; otherwise the localized template is filled
                // with the attempts left, such as 2.
                val errorMessage = result.error ?: String.format(
                    resourceProvider.getString(R.string.unlock_pin_error),
                    result.attemptsLeft
                )

                // Success is checked before blocking, so a result with both flags yields only the
                // retried event.
                when {
                    result.isSuccess -> {
                        _event.value = PinAuthorizeRetried.INSTANCE
                    }
                    result.isBlocked -> {
                        _event.value = PinAuthorizeErrorDialog(errorMessage)
                    }
                    else -> {
                        _event.value = PinVerifyError(errorMessage)
                    }
                }
            }

            override fun onStart() {
                super.onStart()
                // Posted as soon as the subscription starts, before any result arrives.
                _event.value = PinAuthorizeLocked.INSTANCE
            }

            override fun onError(e: Throwable) {
                Timber.d(e, "[app] pin auth onError lce:%s", _state.value)
                UseCaseError("", e, Unit).run {
                    LceState(
                        false,
                        _state.value?.data?.copy(),
                        this
                    )
                }.also {
                    _state.value = it
                }
            }
        }, PinVerificationUseCase.PinVerifyParams(currentState.pin, true), SchedulerTransformers.singleIoTransformer())
    }
}
