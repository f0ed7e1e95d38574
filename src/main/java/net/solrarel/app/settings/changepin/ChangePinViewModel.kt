/*
 * Holds the change-PIN screen state, checks three PIN fields as the user types and submits, and
 * then runs the device check, remote PIN verification and local PIN save. Each handler runs a
 * fixed chain of validators. Each validator copies the current ChangePinState and writes back one
 * or two error fields, so a later validator overwrites an earlier one on the same field.
 * updateState always runs last, so canSavePin reads the errors just written. Async results arrive
 * through callbacks or RxJava single observers and only update state or post a ChangePinEvent.
 */
package net.solrarel.app.settings.changepin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.commondomain.usecase.PinVerificationUseCase
import net.solrarel.commondomain.usecase.SavePinCodeUseCase
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker
import net.solrarel.data.useCase.domain.LogoutUseCase
import app.files.ScreenContext
import timber.log.Timber
import app.validation.ValidationError as ValidationMessage
import app.validation.ValidationType
import net.solrarel.app.base.BaseViewModel

class ChangePinViewModel(
    private val checkDeviceIntegrity: DeviceIntegrityChecker,
    private val verifyAndSaveLocalPinCode: PinVerificationUseCase,
    private val saveLocalPinCode: SavePinCodeUseCase,
    private val logoutAccount: LogoutUseCase,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    /**
     * Length-error gates for the three fields. Each turns true the first time its field is checked
     * at exactly 6 characters, and nothing here sets it back, so a short PIN shows a length error
     * only after that field once reached full length.
     */
    private var validateCurrentPinLength = false
    private var validateNewPinLength = false
    private var validateRepeatPinLength = false
    private val _state = MutableLiveData<ChangePinState>()
    private val _event = SingleLiveEvent<ChangePinEvent>()

    init {
        _state.value = ChangePinState()
    }

    val stateLiveData: LiveData<ChangePinState> get() = _state

    val eventLiveData: LiveData<ChangePinEvent> get() = _event

    /**
     * Replaces the current-PIN error with a plain ERROR value before revalidating; only this field
     * is reset.
     */
    fun onCurrentPinChanged(currentPin: String, newPin: String, repeatPin: String) {
        clearErrors()
        validateCurrentPin(currentPin)
        checkNewPinNotSame(currentPin, newPin)
        updateState(currentPin, newPin, repeatPin)
    }

    fun validateCurrentPin(currentPin: String) {
        validatePinLength(pin = currentPin, validatePinLength = validateCurrentPinLength) { validatePinLength, pinError ->
            this.validateCurrentPinLength = validatePinLength
            _state.value?.copy(
                currentPinError = pinError,
            )?.let { _state.value = it }
        }
    }

    /**
     * Order matters because later writes win. With newPin 123456 and repeatPin 123457,
     * validateRepeatPin writes repeatPinError, then validatePinMatch replaces both fields with the
     * mismatch message, and the same-PIN check may replace newPinError again.
     */
    fun onNewPinChanged(currentPin: String, newPin: String, repeatPin: String) {
        validateNewPinMinLength(newPin)
        validateRepeatPin(repeatPin)
        validatePinMatch(newPin, repeatPin)
        checkNewPinNotSame(currentPin, repeatPin)
        updateState(currentPin, newPin, repeatPin)
    }

    /**
     * Derives canSavePin from errors already stored, so it must follow every validator in a
     * handler.
     */
    private fun updateState(currentPin: String, newPin: String, repeatPin: String) {
        _state.value?.copy(
            currentPin = currentPin,
            newPin = newPin,
            repeatPin = repeatPin,
            canSavePin = isFormValid(currentPin, newPin, repeatPin),
        )?.let { _state.value = it }
    }

    // The form is valid when no field shows an error and all three PINs have 6 digits.
    private fun isFormValid(currentPin: String, newPin: String, repeatPin: String): Boolean {
        // Only the message is tested, so an error object without a message still counts as
        // passing.
        return (
            _state.value?.currentPinError?.error?.message == null &&
                _state.value?.newPinError?.error?.message == null &&
                _state.value?.repeatPinError?.error?.message == null &&
                currentPin.length == 6 &&
                newPin.length == 6 &&
                repeatPin.length == 6
            )
    }

    override fun onReset() {}

    fun clearErrors() {
        _state.value?.copy(
            currentPinError = PinError(ValidationType.ERROR),
        )?.let { _state.value = it }
    }

    /**
     * On submit, a short current PIN gets the length message at once, with no gate. The new PIN
     * still goes through the gated validateNewPin.
     */
    fun onSubmitClicked(currentPin: String, newPin: String, repeatPin: String) {
        validateCurrentPinMinLength(currentPin)
        validateNewPin(newPin)
        validatePinMatch(newPin, repeatPin)
        checkNewPinNotSame(currentPin, newPin)
        updateState(currentPin, newPin, repeatPin)
    }

    /**
     * Does nothing unless both PINs have 6 characters. On a match, both fields get a MATCH error
     * with no message argument. On a mismatch, e.g. 111111 vs 111112, both fields get the same
     * message.
     */
    private fun validatePinMatch(newPin: String, repeatPin: String) {
        if (newPin.length == 6 && repeatPin.length == 6) {
            // Mutates a copy and then assigns it, so LiveData observers are notified.
            val newState = _state.value?.copy()
            val newPinError: PinError
            val repeatPinError: PinError
            if (newPin == repeatPin) {
                newPinError = PinError(ValidationType.MATCH)
                repeatPinError = PinError(ValidationType.MATCH)
            } else {
                newPinError = PinError(
                    ValidationType.MATCH,
                    ValidationMessage(resourceProvider.getString(R.string.settings_pin_error_match)),
                )
                repeatPinError = PinError(
                    ValidationType.MATCH,
                    ValidationMessage(resourceProvider.getString(R.string.settings_pin_error_match)),
                )
            }
            newState?.newPinError = newPinError
            newState?.repeatPinError = repeatPinError
            newState?.let {
                _state.value = it
            }
        }
    }

    fun validateNewPin(newPin: String) {
        validatePinLength(pin = newPin, validatePinLength = validateNewPinLength) { validatePinLength, pinError ->
            this.validateNewPinLength = validatePinLength
            _state.value?.copy(
                newPinError = pinError,
            )?.let { _state.value = it }
        }
    }

    fun validateRepeatPin(repeatPin: String) {
        validatePinLength(pin = repeatPin, validatePinLength = validateRepeatPinLength) { validatePinLength, pinError ->
            this.validateRepeatPinLength = validatePinLength
            _state.value?.copy(
                repeatPinError = pinError,
            )?.let { _state.value = it }
        }
    }

    /**
     * Shared by the three gated validators. A 6-character pin reports LENGTH with no message
     * argument and opens the gate. Any other length reports the length message only if the gate is
     * already open; otherwise the callback is skipped and the field keeps its previous error.
     * Trace: '12' with the gate closed gives no call, '123456' opens the gate, then '1234' shows
     * the message.
     */
    private fun validatePinLength(
        pin: String,
        validatePinLength: Boolean,
        callback: (Boolean, PinError) -> Unit,
    ) {
        if (pin.length == 6) {
            val pinError = PinError(ValidationType.LENGTH)
            callback(true, pinError)
        } else {
            if (validatePinLength) {
                val pinError = PinError(
                    errorType = ValidationType.LENGTH,
                    error = ValidationMessage(resourceProvider.getString(R.string.settings_pin_error_length)),
                )
                callback(true, pinError)
            }
        }
    }

    /**
     * Writes newPinError only when both PINs have 6 characters. When it does, it overrides any
     * length or match result set earlier for the new PIN.
     */
    fun checkNewPinNotSame(currentPin: String, newPin: String) {
        if (currentPin.length == 6 && newPin.length == 6) {
            val areSame = currentPin == newPin
            val pinError = if (areSame) {
                PinError(
                    ValidationType.OLD,
                    ValidationMessage(resourceProvider.getString(R.string.settings_pin_same_pin_already_set)),
                )
            } else {
                PinError(ValidationType.OLD)
            }
            _state.value?.copy(
                newPinError = pinError,
            )?.let { _state.value = it }
        }
        Timber.e("[app] change pin validate stale pin")
    }

    /**
     * Has no gate and never clears an error. A PIN shorter than 6 gets the length message;
     * otherwise the field is untouched.
     */
    fun validateNewPinMinLength(pin: String) {
        validatePinMinLength(pin) { pinError ->
            _state.value?.copy(
                newPinError = pinError,
            )?.let { _state.value = it }
        }
    }

    private fun validateCurrentPinMinLength(pin: String) {
        validatePinMinLength(pin) { pinError ->
            _state.value?.copy(
                currentPinError = pinError,
            )?.let { _state.value = it }
        }
    }

    private fun validatePinMinLength(
        pin: String,
        callback: (PinError) -> Unit,
    ) {
        if (pin.length < 6) {
            callback(
                PinError(
                    errorType = ValidationType.LENGTH,
                    error = ValidationMessage(resourceProvider.getString(R.string.settings_pin_error_length)),
                ),
            )
        }
    }

    // Checks the device before the current PIN is verified.
    fun verifyDeviceIntegrity(pin: String) {
        // Loading is set before the async check and cleared in both callbacks.
        _state.value = _state.value?.copy(
            isLoading = true,
        )

        // A compromised device or a failed check both post ChangePinInitialState.INSTANCE and skip
        // PIN verification. Only a clean result continues to verifyCurrentPinRemote.
        checkDeviceIntegrity.checkIntegrity(
            params = Unit,
            callback = DeviceIntegrityChecker.Callback(
                onSuccess = {
                    Timber.e("[app] deviceIntegrity result:$it")
                    _state.value = _state.value?.copy(
                        isLoading = false,
                    )
                    if (it.isCompromised) {
                        _event.value = ChangePinInitialState.INSTANCE
                    } else {
                        verifyCurrentPinRemote(pin)
                    }
                },
                onError = {
                    Timber.e("[app] deviceIntegrity result:$it")
                    _state.value = _state.value?.copy(
                        isLoading = false,
                    )
                    _event.value = ChangePinInitialState.INSTANCE
                },
            ),
        )
    }

    private fun verifyCurrentPinRemote(pin: String) {
        // saveLocalPin is passed as false here; storing the new PIN is a separate saveLocalPin
        // call.
        val params = PinVerificationUseCase.PinVerifyParams(pin, saveLocalPin = false)
        verifyAndSaveLocalPinCode.subscribeSingle(
            observer = object : DisposableSingleObserver<PinVerificationUseCase.PinVerifyResult>() {
                override fun onStart() {
                    super.onStart()
                    _state.value?.copy(
                        isLoading = true,
                    )?.let { _state.value = it }
                }

                override fun onSuccess(result: PinVerificationUseCase.PinVerifyResult) {
                    // Used only for the blocked event: the result's error if present, otherwise
                    // the unlock message formatted with attemptsLeft.
                    val errorMessage = result.error ?: String.format(
                        resourceProvider.getString(R.string.unlock_pin_error),
                        result.attemptsLeft,
                    )
                    // Success sets the error to null; failure shows the result's error or the
                    // generic current-PIN message.
                    val currentPinError = if (!result.isSuccess) PinError(
                        errorType = ValidationType.ERROR,
                        error = ValidationMessage(
                            result.error
                                ?: resourceProvider.getString(R.string.settings_pin_error_current),
                        ),
                    ) else null
                    if (result.isBlocked) {
                        _event.value = ShowMessageEvent(errorMessage)
                    }
                    _state.value?.copy(
                        isPinVerified = result.isSuccess,
                        isLoading = false,
                        currentPinError = currentPinError,
                    )?.let { _state.value = it }
                }

                // Any failure counts as unverified and shows a generic message under the
                // current-PIN field.
                override fun onError(e: Throwable) {
                    Timber.e(e)
                    _state.value?.copy(
                        isPinVerified = false,
                        isLoading = false,
                        currentPinError = PinError(
                            ValidationType.ERROR,
                            ValidationMessage(resourceProvider.getString(R.string.oops_something_went_wrong)),
                        ),
                    )?.let { _state.value = it }
                }
            },
            params = params,
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Both outcomes reset isPinVerified to false, and isPinSaved tells the screen which outcome
     * occurred.
     */
    fun saveLocalPin(pin: String) {
        val params = SavePinCodeUseCase.PinCodeParams(pin)
        saveLocalPinCode.subscribeSingle(
            observer = object : DisposableSingleObserver<SavePinCodeUseCase.PinCodeResult>() {
                override fun onSuccess(result: SavePinCodeUseCase.PinCodeResult) {
                    _state.value?.copy(
                        isPinSaved = true,
                        isPinVerified = false,
                    )?.let { _state.value = it }
                }

                override fun onError(e: Throwable) {
                    Timber.e(e)
                    _state.value?.copy(
                        isPinSaved = false,
                        isPinVerified = false,
                    )?.let { _state.value = it }
                }
            },
            params = params,
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * LogoutObserver ignores both outcomes, so nothing here reacts to logout finishing.
     */
    fun logout() {
        logoutAccount.subscribeSingle(
            LogoutObserver(),
            params = LogoutUseCase.LogoutParams(),
            transformers = SchedulerTransformers.singleTransformer(),
        )
    }

    /**
     * Releases the verification and logout use cases when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        verifyAndSaveLocalPinCode.dispose()
        logoutAccount.clear()
    }
}
