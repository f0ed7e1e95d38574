/*
 * Drives a PIN change screen with three fields (current PIN, new PIN and its repeat), keeping
 * every field error, the loading flag and the result flags in one ChangePinState exposed as
 * LiveData. Field text comes in through the validate methods, which each write an error for one or
 * two fields, and then updateState stores the text and recomputes canSubmit from those errors.
 * verifyCurrentPin checks the current PIN through VerifyPin, and submitSecret saves the new value
 * through SaveSecret together with the client secret. Each change assigns a modified copy of the
 * state, so observers receive a new value.
 */
package net.solrarel.common.fragments.settings.changepin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.domain.usecase.user.pin.SaveSecret
import core.domain.usecase.user.pin.VerifyPin
import io.reactivex.observers.DisposableSingleObserver as b
import net.solrarel.app.R.string as StringIds
import net.solrarel.app.base.BaseViewModel
import net.solrarel.common.provider.AttachmentFileProvider
import net.solrarel.common.widgets.input.InputFieldErrorType
import net.solrarel.common.widgets.input.InputFieldMessage
import net.solrarel.data.source.remote.api.RestApiParams

class ChangePinViewModel(
    private val saveSecret: SaveSecret,
    private val verifyPin: VerifyPin,
    private val resourceProvider: AttachmentFileProvider
) : BaseViewModel() {

    // Set once a field has reached the full PIN length; from then on shorter input is reported as an error.
    private var currentPinValid = false
    /**
     * Same flags for the new and repeat fields. The only writer, validatePinLength, always passes
     * true, so once set they stay true; the force variants never touch them.
     */
    private var newPinValid = false
    private var repeatPinValid = false

    /**
     * Starts with a default state so the `?.copy()` updates below have something to copy; if the
     * value were ever null, each such update would keep it null.
     */
    private val state: MutableLiveData<ChangePinState?> = MutableLiveData<ChangePinState?>().also {
        it.value = ChangePinState()
    }

    /**
     * Reads the client secret at call time and passes it with the PIN to SaveSecret. Both outcomes
     * reset isCurrentPinValid, so only isSaved tells success from failure.
     */
    fun submitSecret(pin: String) {
        val clientSecret = RestApiParams.getClientSecret()
        saveSecret.execute(object : b<String>() {
            override fun onSuccess(t: String) {
                state.value = state.value?.copy()?.apply {
                    isSaved = true
                    isCurrentPinValid = false
                }
            }

            override fun onError(e: Throwable) {
                timber.log.Timber.e(e)
                state.value = state.value?.copy()?.apply {
                    isSaved = false
                    isCurrentPinValid = false
                }
            }
        }, SaveSecret.Params(clientSecret, pin))
    }

    /**
     * Leaves an ERROR entry with a null message, which canSubmit does not count as an error.
     */
    fun clearCurrentPinError() {
        state.value = state.value?.copy()?.apply { currentPinError = PinFieldError(InputFieldErrorType.ERROR, null) }
    }

    fun getStateLiveData(): LiveData<ChangePinState?> = state

    /**
     * Stores the raw field text and recomputes canSubmit. Callers run their validators first so
     * that the errors canSubmit reads are already in state.
     */
    fun updateState(currentPin: String, newPin: String, repeatPin: String) {
        state.value = state.value?.copy()?.apply {
            this.currentPin = currentPin
            this.newPin = newPin
            this.repeatPin = repeatPin
            // Runs inside apply on the copy, while state.value still holds the previous object.
            // This works because the validators have already assigned their errors to state.value.
            canSubmit = this@ChangePinViewModel.canSubmit(currentPin, newPin, repeatPin)
        }
    }

    /**
     * Lenient pass: clears the current-PIN message, then rechecks its length and whether the new
     * PIN equals it. The new and repeat fields get no length or match check here.
     */
    fun validateAllFields(currentPin: String, newPin: String, repeatPin: String) {
        clearCurrentPinError()
        validateCurrentPinLength(currentPin)
        validateNewDiffersFromCurrent(currentPin, newPin)
        updateState(currentPin, newPin, repeatPin)
    }

    /**
     * Strict pass: a current PIN under six characters gets the length message even if that field
     * never reached full length.
     */
    fun forceValidateAllFields(currentPin: String, newPin: String, repeatPin: String) {
        forceValidateCurrentPinLength(currentPin)
        validateNewPinLength(newPin)
        validateNewPinsMatch(newPin, repeatPin)
        validateNewDiffersFromCurrent(currentPin, newPin)
        updateState(currentPin, newPin, repeatPin)
    }

    fun forceValidateNewAndRepeat(currentPin: String, newPin: String, repeatPin: String) {
        forceValidateNewPinLength(newPin)
        validateRepeatPinLength(repeatPin)
        validateNewPinsMatch(newPin, repeatPin)
        validateNewDiffersFromCurrent(currentPin, repeatPin)
        updateState(currentPin, newPin, repeatPin)
    }

    fun validateCurrentPinLength(currentPin: String) {
        validatePinLength(currentPin, currentPinValid) { isValid, error ->
            currentPinValid = isValid
            state.value = state.value?.copy()?.apply { currentPinError = error }
        }
    }

    fun validateNewPinLength(newPin: String) {
        validatePinLength(newPin, newPinValid) { isValid, error ->
            newPinValid = isValid
            state.value = state.value?.copy()?.apply { newPinError = error }
        }
    }

    fun validateRepeatPinLength(repeatPin: String) {
        validatePinLength(repeatPin, repeatPinValid) { isValid, error ->
            repeatPinValid = isValid
            state.value = state.value?.copy()?.apply { repeatPinError = error }
        }
    }

    /**
     * Acts only when both values have six characters, and then replaces currentPinError outright,
     * overwriting any length or verification message. Example: "123456" twice gives the same-PIN
     * message, while "123456" and "123457" give an OLD entry with no message, which canSubmit
     * ignores.
     */
    fun validateNewDiffersFromCurrent(currentPin: String, newPin: String) {
        if (currentPin.length == 6 && newPin.length == 6) {
            val currentError =
                if (currentPin == newPin) {
                    PinFieldError(
                        InputFieldErrorType.OLD,
                        InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_same_pin_already_set))
                    )
                } else {
                    PinFieldError(InputFieldErrorType.OLD, null)
                }
            state.value = state.value?.copy(currentPinError = currentError)
        }

        timber.log.Timber.d("[app] change pin validate stale pin")
    }

    /**
     * With both at six characters, it sets the same outcome on both fields. Equal values get MATCH
     * with no message, and different values get the mismatch message. Shorter input leaves any
     * earlier mismatch message in place.
     */
    fun validateNewPinsMatch(newPin: String, repeatPin: String) {
        if (newPin.length == 6 && repeatPin.length == 6) {
            val nextState = state.value?.copy()
            val newError: PinFieldError
            val repeatError: PinFieldError
            if (newPin == repeatPin) {
                newError = PinFieldError(InputFieldErrorType.MATCH, null)
                repeatError = PinFieldError(InputFieldErrorType.MATCH, null)
            } else {
                newError = PinFieldError(
                    InputFieldErrorType.MATCH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_match))
                )
                repeatError = PinFieldError(
                    InputFieldErrorType.MATCH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_match))
                )
            }
            state.value = nextState?.apply {
                newPinError = newError
                repeatPinError = repeatError
            }
        }
    }

    /**
     * onStart raises isLoading, and success and error both lower it. A true result sets
     * isCurrentPinValid and clears currentPinError to null; a false result or a thrown error shows
     * the current-PIN message.
     */
    fun verifyCurrentPin(pin: String) {
        verifyPin.execute(object : b<Boolean>() {
            override fun onStart() {
                super.onStart()
                state.value = state.value?.copy()?.apply {
                    isLoading = true
                }
            }

            override fun onSuccess(t: Boolean) {
                handleVerifyResult(t)
            }

            override fun onError(e: Throwable) {
                timber.log.Timber.e(e)
                state.value = state.value?.copy()?.apply {
                    isCurrentPinValid = false
                    isLoading = false
                    currentPinError = PinFieldError(
                        InputFieldErrorType.ERROR,
                        InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_current))
                    )
                }
            }

            private fun handleVerifyResult(result: Boolean) {
                val currentPinError =
                    if (!result) {
                        PinFieldError(
                            InputFieldErrorType.ERROR,
                            InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_current))
                        )
                    } else {
                        null
                    }

                state.value = state.value?.copy()?.apply {
                    isCurrentPinValid = result
                    isLoading = false
                    this.currentPinError = currentPinError
                }
            }
        }, pin)
    }

    /**
     * Unlike validateCurrentPinLength, this ignores the flag and reports any input under six
     * characters. Six or more leaves the existing error as it was.
     */
    fun forceValidateCurrentPinLength(pin: String) {
        validateMinLength(pin) { error ->
            state.value = state.value?.copy()?.apply { currentPinError = error }
        }
    }

    fun forceValidateNewPinLength(pin: String) {
        validateMinLength(pin) { error ->
            state.value = state.value?.copy()?.apply { newPinError = error }
        }
    }

    // Intentionally empty.
    fun start() {}

    /**
     * Calls onResult in only two cases. Exactly six characters gives a LENGTH entry with no
     * message. Any other length, once the field has been valid, gives the length message. A first
     * partial entry such as "123" with the flag false changes nothing.
     */
    private fun validatePinLength(pin: String, init: Boolean, onResult: (Boolean, PinFieldError) -> Unit) {
        val length = pin.length
        when {
            length == 6 -> onResult(true, PinFieldError(InputFieldErrorType.LENGTH, null))
            init -> onResult(
                true,
                PinFieldError(
                    InputFieldErrorType.LENGTH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_length))
                )
            )
        }
    }

    /**
     * Only lengths below six produce a result, so a seven-character PIN passes here, while
     * validatePinLength would flag it.
     */
    private fun validateMinLength(pin: String, onResult: (PinFieldError) -> Unit) {
        if (pin.length < 6) {
            onResult(
                PinFieldError(
                    InputFieldErrorType.LENGTH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_pin_error_length))
                )
            )
        }
    }

    /**
     * Counts a field as failing only when its error carries message text; the error type plays no
     * part. Example: "111111", "222222", "222222" with no messages gives true, but a repeat of
     * "22222" gives false whatever the messages say.
     */
    private fun canSubmit(
        currentPin: String,
        newPin: String,
        repeatPin: String
    ): Boolean {
        val isCurrentPinError = state.value?.currentPinError?.message?.text != null
        val isNewPinError = state.value?.newPinError?.message?.text != null
        val isRepeatPinError = state.value?.repeatPinError?.message?.text != null
        val hasMatchingErrors = isCurrentPinError || isNewPinError || isRepeatPinError
        val allPinsHaveLen6 = currentPin.length == 6 && newPin.length == 6 && repeatPin.length == 6
        return !hasMatchingErrors && allPinsHaveLen6
    }

    /**
     * Disposes the verification call's subscription when the view model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        verifyPin.dispose()
    }
}
