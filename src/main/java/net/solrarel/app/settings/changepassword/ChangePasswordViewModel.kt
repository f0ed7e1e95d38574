/*
 * Drives a change-password screen and its logout action. onChangePassword recomputes whether the
 * password can be saved. checkDeviceAndChangePassword runs a device integrity check and, if it
 * passes, sends the old and new password through the ChangePassword use case. Progress and entered
 * data travel through state as LceState values whose boolean marks loading. One-off outcomes go
 * out through event. The observers are inner classes so they can write this view model's LiveData,
 * and onCleared disposes both use cases.
 */
package net.solrarel.app.settings.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.common.SingleLiveEvent
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import java.net.UnknownHostException
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.request.UserChangePasswordBody
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.ChangePassword
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker
import net.solrarel.data.useCase.domain.LogoutUseCase
import app.files.ScreenContext
import timber.log.Timber
import app.validation.ValidatorGroup
import validators.PasswordDiffValidator
import validators.PasswordLengthValidator
import validators.PasswordMatchValidator
import validators.PasswordNumberValidator
import validators.PasswordSpecialCharValidator
import validators.PasswordUpperLowerCaseValidator

class ChangePasswordViewModel(
    private val checkDeviceIntegrity: DeviceIntegrityChecker,
    private val createUserChangePassword: ChangePassword,
    private val logoutAccount: LogoutUseCase,
    private val resourceProvider: ScreenContext
) : BaseViewModel() {

    /**
     * Seeded by init with loading false and an empty ChangePasswordState. Most later writes build
     * a new LceState that carries the previous data forward.
     */
    private val _state: MutableLiveData<LceState<ChangePasswordState>> = MutableLiveData()
    val event: LiveData<Any> get() = _event
    /**
     * Typed Any because it carries either singleton state objects or FundSelectionScreen messages,
     * so observers have to check the type.
     */
    private val _event = SingleLiveEvent<Any>()

    /**
     * Each submission gets a fresh ChangePasswordObserver, so its onStart, onSuccess and onError
     * callbacks belong to that call alone.
     */
    private fun sendPasswordChange(oldPassword: String, newPassword: String) {
        createUserChangePassword.subscribeSingle(
            ChangePasswordObserver(),
            ChangePassword.Params(UserChangePasswordBody(oldPassword, newPassword)),
            SchedulerTransformers.ioToMain()
        )
    }

    /**
     * The first four validators are grouped in passwordEnterValidator; the match and diff
     * validators are called directly with the entered strings in onChangePassword.
     */
    val passwordLengthValidator: PasswordLengthValidator = PasswordLengthValidator()
    val passwordUpperLowerCaseValidator: PasswordUpperLowerCaseValidator = PasswordUpperLowerCaseValidator()
    val passwordNumberValidator: PasswordNumberValidator = PasswordNumberValidator()
    val passwordSpecialCharValidator: PasswordSpecialCharValidator = PasswordSpecialCharValidator()
    val passwordMatchValidator: PasswordMatchValidator = PasswordMatchValidator()
    val passwordDiffValidator: PasswordDiffValidator = PasswordDiffValidator()

    private val passwordEnterValidator = ValidatorGroup(
        passwordLengthValidator,
        passwordUpperLowerCaseValidator,
        passwordNumberValidator,
        passwordSpecialCharValidator,
    )


    /**
     * The seeded data is needed because onChangePassword copies existing data; with a null value
     * its newData would stay null.
     */
    init {
        _state.value = LceState(false, ChangePasswordState())
    }

    val state: LiveData<LceState<ChangePasswordState>> get() = _state

    fun resetState() {

    }

    /**
     * canSavePassword needs all three checks. Example: the group is valid, new and repeat are both
     * "Abc1!xyz" and current differs, so it is true; if repeat is "Abc1!xyz2", the match check
     * fails and it is false.
     */
    fun onChangePassword(currentPassword: String, newPassword: String, repeatPassword: String) {
        val oldState = _state.value
        val newData = oldState?.data?.copy(
            newPassword = newPassword,
            repeatPassword = repeatPassword,
            currentPassword = currentPassword,
            canSavePassword = (
                    passwordEnterValidator.isAllValid
                            && passwordMatchValidator.validate(newPassword, repeatPassword)
                            && passwordDiffValidator.validate(currentPassword, newPassword)
                    )
        )
        _state.value = LceState(false, newData)
        // The state holds the passwords, so only the derived flag is logged
        Timber.e("[app] passwordChange onChangePassword canSavePassword:" + newData?.canSavePassword)
    }

    fun checkDeviceAndChangePassword(
        oldPassword: String,
        newPassword: String
    ) {
        // Sets loading before the integrity check, keeping the current data and clearing any
        // error.
        _state.value = LceState(
            true, _state.value?.data, null
        )
        checkDeviceIntegrity.checkIntegrity(
            Unit,
            // This is checking if the device hasn't been compromised
            DeviceIntegrityChecker.Callback({ result ->
                Timber.e("[app] deviceIntegrity result:$result")
                // Both callbacks clear loading first. On the pass path,
                // ChangePasswordObserver.onStart sets it again once the request subscribes.
                _state.value = LceState(
                    false, _state.value?.data, null
                )
                if (result.isCompromised) {
                    // On a compromised device no request is sent; the screen only receives
                    // ChangePasswordInitialState.
                    _event.value = ChangePasswordInitialState.INSTANCE
                } else {
                    sendPasswordChange(oldPassword, newPassword)
                }
            }, { error ->
                Timber.e("[app] deviceIntegrity result:$error")
                _state.value = LceState(
                    false, _state.value?.data, null
                )

                // If the integrity check itself fails, the password is not sent and
                // ChangePasswordSubmittingState is emitted.
                _event.value = ChangePasswordSubmittingState.INSTANCE
            })
        )
    }

    inner class ChangePasswordObserver :
        DisposableSingleObserver<ChangePassword.Result>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] passwordChange onStart")
            _state.value = LceState(
                true, _state.value?.data
            )
        }

        override fun onSuccess(t: ChangePassword.Result) {
            handlePasswordChangeResponse(t)
        }

        /**
         * A non-success result shows the message parsed from errorBody, or the generic
         * change-password string when ApiError.parse returns null.
         */
        fun handlePasswordChangeResponse(response: ChangePassword.Result) {
            Timber.e("[app] passwordChange onSuccess:$response")
            _state.value = LceState(false, _state.value?.data)
            if (response.success) {
                _event.value = ChangePasswordSuccessState.INSTANCE
            } else {
                _event.postValue(
                    FundSelectionScreen(
                        ApiError.parse(response.errorBody)
                            ?: resourceProvider.getString(R.string.settings_change_password_error)
                    )
                )
            }
        }

        override fun onError(e: Throwable) {
            Timber.e("[app] passwordChange onError:$e")
            // The error goes into state for every failure; only an UnknownHostException also emits
            // the network-error message.
            val error = UseCaseError("", e, Unit)
            if (e is UnknownHostException) {
                _event.postValue(
                    FundSelectionScreen(
                        resourceProvider.getString(R.string.error_network)
                    )
                )
            }
            // copy() stores a new data instance with the same field values alongside the error.
            _state.value = LceState(false, _state.value?.data?.copy(), error)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing here stops the observers from writing to LiveData after the ViewModel is gone.
        createUserChangePassword.dispose()
        logoutAccount.dispose()
    }

    /**
     * The logout outcome arrives on LogoutObserver.
     */
    fun logout() {
        logoutAccount.subscribeSingle(
            LogoutObserver(),
            LogoutUseCase.LogoutParams(),
            transformers = SchedulerTransformers.ioToMain()
        )
    }

    inner class LogoutObserver : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] personalInfo onStart")
            // Replaces the state with a default-constructed LceState, so the password data held
            // until now is not passed on.
            _state.value = LceState()
        }

        override fun onSuccess(t: LogoutUseCase.LogoutResult) {
            handleLogoutResponse(t)
        }

        /**
         * A logout failure only emits a generic message; state stays as onStart set it.
         */
        override fun onError(e: Throwable) {
            Timber.e("[app] personalInfo onError:$e")
            _event.value =
                FundSelectionScreen(resourceProvider.getString(R.string.oops_something_went_wrong))
        }

        fun handleLogoutResponse(response: LogoutUseCase.LogoutResult) {

        }
    }

}
