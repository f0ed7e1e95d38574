/*
 * Drives the close-account password form. The two text inputs are checked against each other, and
 * submitting sends the entered password through the CloseAccount use case. Form data lives in a
 * Compose State that the UI reads. One-off outcomes, such as the error dialog or completion, go
 * out through a single-delivery LiveData. A failed request sets dialogType to ERROR, and
 * clearFieldsOnError later relies on that to reset the inputs.
 */
package net.solrarel.common.settings.closeaccount.password

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper as ResultCallback
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.settings.closeaccount.password.CloseAccountPasswordDialogType.ERROR
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.closeaccount.CloseAccountBody
import net.solrarel.data.model.remote.response.ApiResponseError
import net.solrarel.data.useCase.api.CloseAccount
import app.files.ScreenContext
import timber.log.Timber

class CloseAccountPasswordViewModel(
    private val resourceProvider: ScreenContext,
    private val closeAccount: CloseAccount,
) : ViewModel() {

    /**
     * Each update assigns a new copy instead of mutating fields, which is how Compose sees the
     * change.
     */
    private val _state = mutableStateOf(CloseAccountPasswordState())
    val state: State<CloseAccountPasswordState> = _state

    private val _event = SingleLiveEvent<CloseAccountPasswordEvent>()
    val events: LiveData<CloseAccountPasswordEvent>
        get() = _event

    fun verifyDialogType() {
        _state.value.dialogType?.let { type ->
            // No dialog type needs an action here
            when (type) {
                ERROR -> Unit
                else -> Unit
            }
        }
    }

    fun dismissDialog() {
        // postValue may be called off the main thread, and the value is delivered on the main
        // thread.
        _event.postValue(CloseAccountPasswordSubmitted.INSTANCE)
    }

    fun clearFieldsOnError() {
        _state.value.dialogType?.let { type ->
            when (type) {
                // Only an ERROR dialog resets the form. It empties both inputs and clears the
                // dialog type, while isActionEnabled keeps the false set by the failure until a
                // field changes.
                ERROR -> _state.value = _state.value.copy(
                    password = "",
                    passwordConfirm = "",
                    dialogType = null,
                )
                else -> Unit
            }
        }
    }

    fun onPasswordChanged(newValue: String) {
        // Compares against the current confirmation. For example, with confirm "abc" and new
        // password "ab", the error is shown and the action disabled; typing "abc" clears both.
        val isPasswordError = _state.value.passwordConfirm != newValue
        val error =
            if (isPasswordError) resourceProvider.getString(R.string.close_account_password_field_error) else null
        // The action needs a match and a non-empty value, so two empty fields show no error yet
        // stay disabled.
        _state.value = _state.value.copy(
            password = newValue,
            passwordConfirmError = error,
            isPasswordError = isPasswordError,
            isActionEnabled = isPasswordError.not() && newValue.isNotEmpty(),
        )
    }

    fun onPasswordConfirmChanged(newValue: String) {
        // Mirrors onPasswordChanged, checking the new confirmation against the stored password.
        // Both write the same passwordConfirmError and isPasswordError fields.
        val isPasswordConfirmError = _state.value.password != newValue
        val error =
            if (isPasswordConfirmError) resourceProvider.getString(R.string.close_account_password_field_error) else null
        _state.value = _state.value.copy(
            passwordConfirm = newValue,
            passwordConfirmError = error,
            isPasswordError = isPasswordConfirmError,
            isActionEnabled = isPasswordConfirmError.not() && newValue.isNotEmpty(),
        )
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the use case once the ViewModel is cleared, after the superclass cleanup.
        closeAccount.dispose()
    }

    fun submitCloseAccount() {
        // The password is read from state when the call is built, so later edits do not change a
        // request already sent.
        closeAccount.subscribeSingle(
            ResultCallback { result ->
                Timber.e("[App] [CloseAccountPasswordViewModel] {refresh} result:$result")
                when (result) {
                    CallbackResult.Cancelled -> _state.value = _state.value.copy(isLoading = true)
                    is CallbackResult.Error -> {
                        // Error results always show the generic description.
                        val message = resourceProvider.getString(R.string.dialog_error_description)

                        _state.value = _state.value.copy(
                            isLoading = false,
                            isActionEnabled = false,
                            responseError = message,
                            dialogType = ERROR,
                        )
                        _event.postValue(ShowErrorDialog(message))
                    }
                    is CallbackResult.Failure -> {
                        var message = resourceProvider.getString(R.string.dialog_error_description)
                        // The server message replaces the generic text when the error is an
                        // ApiResponseError with a non-null message. A null error or message keeps
                        // the generic text.
                        val errorMessage = result.error as ApiResponseError?
                        errorMessage?.message?.let { message = it }

                        _state.value = _state.value.copy(
                            isLoading = false,
                            isActionEnabled = false,
                            responseError = message,
                            dialogType = ERROR,
                        )
                        // Both failure paths record the message in state and post it as a
                        // ShowErrorDialog event.
                        _event.postValue(ShowErrorDialog(message))
                    }
                    is CallbackResult.Success -> {
                        _state.value = _state.value.copy(isLoading = false)
                        // On success the loading flag is cleared and CloseAccountPasswordCancelled
                        // is posted to the screen.
                        _event.postValue(CloseAccountPasswordCancelled.INSTANCE)
                    }
                }
            },
            CloseAccount.CloseAccountParams(
                CloseAccountBody(_state.value.password),
            ),
            SchedulerTransformers.defaultSchedulers(),
        )
    }
}
