/*
 * Drives a change-password form: it keeps an LceState of ChangePasswordState and a stream of
 * ChangePasswordEvent values, and exposes both as LiveData. Input handlers rebuild the state by
 * copying the current ChangePasswordState with new field text or FieldError values. The checks use
 * an eight-character minimum and compare fields for equality, with messages read through
 * resourceProvider. changePassword runs CreateUserChangePassword with ChangePasswordObserver, and
 * a successful response starts logout, whose LogoutObserver reports the outcome as a LogoutEvent.
 * The three length flags persist between validateXxxLength calls and decide whether a short
 * password gets a message.
 */
package net.solrarel.common.fragments.settings.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData as t
import java.net.UnknownHostException
import net.solrarel.app.R.string as StringIds
import net.solrarel.common.livedata.SpannableBuilderSource
import net.solrarel.common.resources.AttachmentFileProvider
import net.solrarel.app.base.BaseViewModel
import net.solrarel.common.widgets.input.InputFieldErrorType
import net.solrarel.common.widgets.input.InputFieldMessage
import net.solrarel.data.model.remote.request.UserChangePasswordBody
import net.solrarel.data.model.remote.response.ApiError
import shared.domain.core.scheduler.SchedulerProvider
import shared.domain.core.usecase.account.LogoutAccount
import app.error.UseCaseError as LceError
import app.common.lce.LceState
import shared.domain.core.usecase.user.CreateUserChangePassword

/**
 * Every user-facing text comes from resourceProvider.getString with an id from StringIds.
 */
class ChangePasswordViewModel(
    private val createUserChangePassword: CreateUserChangePassword,
    private val logoutAccount: LogoutAccount,
    private val resourceProvider: AttachmentFileProvider
) : BaseViewModel() {

    /**
     * Every update wraps a copy of the current ChangePasswordState in a new LceState rather than
     * changing it in place.
     */
    private val state = t<LceState<ChangePasswordState>>()
    private val events = SpannableBuilderSource<ChangePasswordEvent>()

    /**
     * These start false and become true through validatePasswordLength's callback the first time a
     * field reaches eight characters. Nothing shown sets them back to false, so later short
     * entries in that field get the length message.
     */
    private var currentPasswordLengthValid: Boolean = false
    private var newPasswordLengthValid: Boolean = false
    private var repeatPasswordLengthValid: Boolean = false

    init {
        // Seeds a blank ChangePasswordState so the data?.copy calls in the handlers have something
        // to copy from the start.
        state.m(LceState(isLoading = false, data = ChangePasswordState()))
    }

    override fun onReset() {

    }

    override fun onCleared() {
        super.onCleared()
        // Both use cases are disposed here because their observers are inner classes that reach
        // into this ViewModel's state and events.
        createUserChangePassword.dispose()
        logoutAccount.dispose()
    }

    fun observeEvents(): LiveData<ChangePasswordEvent> = events

    fun observeState(): LiveData<LceState<ChangePasswordState>> = state

    fun changePassword(oldPassword: String, newPassword: String) {
        // Each call subscribes a fresh ChangePasswordObserver, and the body carries the old and
        // new password in that order.
        createUserChangePassword.execute(
            ChangePasswordObserver(),
            CreateUserChangePassword.Params(UserChangePasswordBody(oldPassword, newPassword)),
            SchedulerProvider.resultScheduler()
        )
    }

    fun logout() {
        // LogoutAccount.Params takes no arguments, and the result goes to a fresh LogoutObserver.
        logoutAccount.execute(
            LogoutObserver(),
            LogoutAccount.Params(),
            SchedulerProvider.resultScheduler()
        )
    }

    fun onChangePassword(currentPassword: String, newPassword: String, repeatPassword: String) {
        // isFormValid is evaluated while the copy is built, so it reads the field errors from
        // before this update. With no error messages and inputs of 8, 9 and 9 characters the flag
        // becomes true; if any input has 7 characters it is false.
        val newState: ChangePasswordState? = state.d()?.data?.copy(
            currentPassword = currentPassword,
            newPassword = newPassword,
            repeatPassword = repeatPassword,
            isFormValid = isFormValid(currentPassword, newPassword, repeatPassword)
        )
        state.m(LceState(isLoading = false, data = newState))
        timber.log.Timber.d("[app] passwordChange onChangePassword isFormValid:${newState?.isFormValid}")
    }

    fun validateCurrentPassword() {
        val newState: ChangePasswordState? = state.d()?.data?.copy(
            currentPasswordError = FieldError(InputFieldErrorType.ERROR, null)
        )
        state.m(LceState(isLoading = false, data = newState))
        timber.log.Timber.d("[app] passwordChange validateCurrentPassword error:${newState?.currentPasswordError}")
    }

    fun validateCurrentPasswordLength(password: String) {
        // The field's own flag is passed in and written back in the callback, so one helper serves
        // all three fields.
        validatePasswordLength(password, currentPasswordLengthValid) { passValid, passwordError: FieldError? ->
            currentPasswordLengthValid = passValid
            state.m(
                LceState(
                    isLoading = false,
                    data = state.d()?.data?.copy(
                        currentPasswordError = passwordError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange validateCurrentPasswordLength state:${observeState()}")
    }

    fun validateNewPasswordLength(password: String) {
        validatePasswordLength(password, newPasswordLengthValid) { passValid, passwordError: FieldError? ->
            newPasswordLengthValid = passValid
            state.m(
                LceState(
                    isLoading = false,
                    data = state.d()?.data?.copy(
                        newPasswordError = passwordError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange validateNewPasswordLength state:${observeState()}")
    }

    fun validateRepeatPasswordLength(password: String) {
        validatePasswordLength(password, repeatPasswordLengthValid) { passValid, passwordError: FieldError? ->
            repeatPasswordLengthValid = passValid
            state.m(
                LceState(
                    isLoading = false,
                    data = state.d()?.data?.copy(
                        repeatPasswordError = passwordError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange validateRepeatPasswordLength state:${observeState()}")
    }

    // A too short password only gets an error message once the field has held a valid length.
    private fun validatePasswordLength(
        password: String,
        passwordLengthValid: Boolean,
        errorHandle: (Boolean, FieldError) -> Unit
    ) {
        // For example, "abcdefgh" has 8 characters and gets a LENGTH error with no message, which
        // isFormValid treats as clean.
        if (password.length >= 8) {
            val passwordError = FieldError(InputFieldErrorType.LENGTH, null)
            timber.log.Timber.d("[app] passwordChange validatePasswordLength1 passwordError:$passwordError")
            errorHandle.invoke(true, passwordError)
        } else if (passwordLengthValid) {
            // This is reached only for a short password after the field once held eight
            // characters. A short password whose flag is still false skips both branches and
            // leaves the field's error unchanged.
            val passwordError = FieldError(
                InputFieldErrorType.LENGTH,
                InputFieldMessage(resourceProvider.getString(StringIds.settings_change_password_error_length))
            )
            timber.log.Timber.d("[app] passwordChange validatePasswordLength2 passwordError:$passwordError")
            errorHandle.invoke(true, passwordError)
        }
    }

    /**
     * Unlike validateCurrentPasswordLength, this ignores the length flag and does not set it, so
     * any short password gets the message. At eight or more characters the existing error is left
     * as it is.
     */
    fun forceValidateCurrentPasswordLength(password: String) {
        forceValidatePasswordLength(password) { passwordError: FieldError? ->
            state.m(
                LceState(
                    isLoading = false,
                    data = state.d()?.data?.copy(
                        currentPasswordError = passwordError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange forceValidateCurrentPasswordLength state:${observeState()}")
    }

    fun forceValidateNewPasswordLength(password: String) {
        forceValidatePasswordLength(password) { passwordError: FieldError? ->
            state.m(
                LceState(
                    isLoading = false,
                    data = state.d()?.data?.copy(
                        newPasswordError = passwordError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange forceValidateNewPasswordLength state:${observeState()}")
    }

    fun validatePasswordMatch(newPassword: String, repeatPassword: String) {

        // Nothing changes until both fields have eight characters. The result also replaces
        // newPasswordError, so a length or stale error there is overwritten, and whichever of this
        // and validateStalePassword runs last decides that field.
        if (newPassword.length >= 8 && repeatPassword.length >= 8) {
            val newPasswordMatchError: FieldError
            val repeatPasswordMatchError: FieldError

            if (newPassword == repeatPassword) {
                newPasswordMatchError = FieldError(InputFieldErrorType.MATCH, null)
                repeatPasswordMatchError = FieldError(InputFieldErrorType.MATCH, null)
            } else {
                // For example, "password1" and "password2" differ, so both fields get the same
                // mismatch message.
                newPasswordMatchError = FieldError(
                    InputFieldErrorType.MATCH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_change_password_error_match))
                )
                repeatPasswordMatchError = FieldError(
                    InputFieldErrorType.MATCH,
                    InputFieldMessage(resourceProvider.getString(StringIds.settings_change_password_error_match))
                )
            }
            state.m(
                LceState(
                    isLoading = false, data = state.d()?.data?.copy(
                        newPasswordError = newPasswordMatchError,
                        repeatPasswordError = repeatPasswordMatchError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange validatePasswordMatch state:${observeState()}")
    }

    fun validateStalePassword(currentPassword: String, newPassword: String) {

        if (currentPassword.length >= 8 && newPassword.length >= 8) {
            val staleError: FieldError

            // Reusing the current password as the new one puts the message on the new password
            // field only.
            if (currentPassword == newPassword) {
                staleError = FieldError(
                    InputFieldErrorType.OLD,
                    InputFieldMessage(
                        resourceProvider.getString(
                            StringIds.settings_change_password_same_password_already_set
                        )
                    )
                )
            } else {
                // A null message clears an earlier stale message, as far as isFormValid is
                // concerned.
                staleError = FieldError(InputFieldErrorType.OLD, null)
            }
            state.m(
                LceState(
                    isLoading = false, data = state.d()?.data?.copy(
                        newPasswordError = staleError
                    )
                )
            )
        }
        timber.log.Timber.d("[app] passwordChange validateStalePassword state:${observeState()}")
    }

    private fun forceValidatePasswordLength(
        password: String,
        onError: (FieldError) -> Unit
    ) {
        // Only the short case calls back; the caller's callback never sees a passing password.
        if (password.length < 8) {
            val passwordError = FieldError(
                InputFieldErrorType.LENGTH,
                InputFieldMessage(resourceProvider.getString(StringIds.settings_change_password_error_length))
            )
            timber.log.Timber.d("[app] passwordChange forceValidatePasswordLength passwordError:$passwordError")
            onError.invoke(passwordError)
        }
    }

    /**
     * A field counts as clean when its FieldError, its message or the message text is null. The
     * result is false when state holds no data.
     */
    private fun isFormValid(
        currentPassword: String,
        newPassword: String,
        repeatPassword: String
    ): Boolean =
        state.d()?.data?.let { previousState ->
            previousState.currentPasswordError?.message?.text == null
                    && previousState.newPasswordError?.message?.text == null
                    && previousState.repeatPasswordError?.message?.text == null
                    && currentPassword.length >= 8
                    && newPassword.length >= 8
                    && repeatPassword.length >= 8
        } ?: false

    /**
     * A DisposableSingleObserver gets onStart at subscription, then exactly one of onSuccess or
     * onError.
     */
    inner class ChangePasswordObserver : io.reactivex.observers.DisposableSingleObserver<CreateUserChangePassword.Response>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.d("[app] passwordChange onStart")
            // Keeps the form data and sets isLoading while the request runs.
            state.m(LceState(isLoading = true, data = state.d()?.data))
        }

        override fun onSuccess(response: CreateUserChangePassword.Response) {
            timber.log.Timber.d("[app] passwordChange onSuccess:$response")
            // Loading ends before the branch, even when the call succeeded and logout follows.
            state.m(LceState(isLoading = false, data = state.d()?.data))
            if (response.isSuccessful) {
                logout()
            } else {
                // Uses the server's parsed error text when ApiError.parse finds one, otherwise a
                // generic message.
                val message = ApiError.parse(response.errorBody)
                    ?: resourceProvider.getString(StringIds.settings_change_password_error)
                events.k(ErrorEvent(message))
            }
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.d("[app] passwordChange onError:$e")
            val error = LceError("", e, Unit)
            // Every failure is stored as the state's error. Only UnknownHostException, thrown when
            // the host cannot be resolved, also sends a network message event.
            if (e is UnknownHostException) {
                events.k(ErrorEvent(resourceProvider.getString(StringIds.error_network)))
            }
            // copy() with no arguments stores an equal ChangePasswordState next to the error, with
            // isLoading cleared.
            state.m(LceState(isLoading = false, data = state.d()?.data?.copy(), error = error))
        }
    }

    inner class LogoutObserver : io.reactivex.observers.DisposableSingleObserver<LogoutAccount.Response>() {
        override fun onStart() {
            super.onStart()
            timber.log.Timber.d("[app] personalInfo onStart")
            // No isLoading argument is given, so LceState's default applies.
            state.m(LceState(data = state.d()?.data))
        }

        override fun onSuccess(response: LogoutAccount.Response) {
            // The success flag and its matching text travel together in one LogoutEvent.
            val localizedText =
                if (response.isSuccessful) resourceProvider.getString(StringIds.account_logout_success)
                else resourceProvider.getString(StringIds.account_logout_fail)

            events.m(LogoutEvent(response.isSuccessful, localizedText))
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.d("[app] personalInfo onError:$e")
            // A thrown error is reported like an unsuccessful response, with isSuccessful false
            // and a generic text.
            val localizedText = resourceProvider.getString(StringIds.oops_something_went_wrong)
            events.m(LogoutEvent(false, localizedText))
        }
    }

}
