/*
 * Backs the login-expired screen by keeping an LceState of LoginExpiredState in LiveData, seeded
 * with the stored user name, and by publishing one-off LoginExpiredEvent values on a separate
 * stream. Typing a password calls onPasswordChanged, which validates it and recomputes whether
 * login is enabled. Login then sends the held user ID and password, with a recaptcha token,
 * through LoginUseCase. LoginObserver turns the result into new state or an event. Logout runs
 * LogoutUseCase and reports its outcome only as an ErrorMessageEvent message, and both use cases
 * are disposed when the view model is cleared.
 */
package net.solrarel.app.onboarding.loginexpired

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.UseCaseError
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase
import net.solrarel.data.useCase.domain.LogoutUseCase
import net.solrarel.onboarding.challenge.ChallengePayload
import net.solrarel.onboardingdomain.model.LoginStatus
import net.solrarel.onboardingdomain.useCase.LoginUseCase
import app.providers.AppTypeProvider
import app.providers.UserInfoProvider
import app.files.ScreenContext
import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import validation.PasswordValidator

class LoginExpiredViewModel(
    private val createLoginAndAuthorize: LoginUseCase,
    private val logoutAccount: LogoutUseCase,
    private val userInfoProvider: UserInfoProvider,
    private val resourceProvider: ScreenContext,
    private val appTypeProvider: AppTypeProvider,
    private val analytics: AnalyticsTracker,
) : ViewModel() {

    /**
     * Every update builds a new LceState from the previous data, so the user ID and password carry
     * across loading, success and error.
     */
    private val _state = MutableLiveData<LceState<LoginExpiredState>>()
    val state: LiveData<LceState<LoginExpiredState>> = _state

    private val _event = SingleLiveEvent<LoginExpiredEvent>()
    val event: LiveData<LoginExpiredEvent> = _event

    private val passwordValidator = PasswordValidator()

    /**
     * Starts not loading and with no error, with the user ID prefilled from UserInfoProvider and
     * the password left at LoginExpiredState's default.
     */
    init {
        _state.value = LceState(false, LoginExpiredState(userId = userInfoProvider.userName), null)
    }

    /**
     * Releases both use cases when the view model ends, because their observers are inner classes
     * that write into this view model's LiveData.
     */
    override fun onCleared() {
        super.onCleared()
        createLoginAndAuthorize.dispose()
        logoutAccount.dispose()
    }

    /**
     * Builds the request from the current form data, and skips the call entirely if there is no
     * data. The caller supplies the recaptcha token for each attempt.
     */
    fun login(recaptcha: String) {
        Timber.Forest.d("[app] login lce:%s", _state.value)
        _state.value?.data?.let {
            val loginBody = LoginBody(it.userId, it.password, recaptcha)
            Timber.Forest.d("[app] login execute")
            createLoginAndAuthorize.subscribeSingle(
                LoginObserver(),
                LoginUseCase.LoginParams(CreateLoginUseCase.Params(loginBody)),
                SchedulerTransformers.singleIoToMain(),
            )
        }
    }

    fun onBackClicked() {
        _event.value = LoginExpiredIdleState.INSTANCE
    }

    inner class LoginObserver : DisposableSingleObserver<LoginUseCase.LoginResult>() {
        override fun onStart() {
            super.onStart()
            // Sets the loading flag but keeps the form data, so the screen can show progress
            // without losing the typed password.
            _state.value = LceState(true, _state.value?.data)
            Timber.Forest.d("[app] login onStart lce:%s", _state.value)
        }

        override fun onSuccess(response: LoginUseCase.LoginResult) {
            analytics.identifyUser(AnalyticsEvent.LoginEvent.create(appTypeProvider))
            Timber.Forest.d("[app] login onSuccess response:%s", response)
            // Only SUCCESS goes on to status handling; any other response type keeps the user on
            // the form.
            when (response.responseType) {
                ResponseType.SUCCESS -> handleLoginResponse(response)
                else -> {
                    // A non-SUCCESS response always clears the loading flag. An error it carries
                    // is shown as the password error and blocks the form.
                    _state.value = response.error?.let {
                        LceState(false, _state.value?.data?.copy(passwordError = it, isLoginEnabled = false), null)
                    } ?: LceState(false, _state.value?.data, null)
                }
            }
            Timber.Forest.d("[app] login onSuccess lce:%s", _state.value)
        }

        /**
         * A failure keeps the form data, switches loading off and exposes the throwable wrapped in
         * a UseCaseError.
         */
        override fun onError(e: Throwable) {
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(false, _state.value?.data?.copy(), error)
            Timber.Forest.e(e, "[app] login onError lce:%s", _state.value)
        }
    }

    /**
     * Maps a successful login's status to at most one event.
     */
    private fun handleLoginResponse(response: LoginUseCase.LoginResult) {
        when (response.loginStatus) {
            LoginStatus.TWO_REQUIRED -> _event.value = LoginExpiredErrorState.INSTANCE
            LoginStatus.CHALLENGE_VERIFICATION_REQUIRED -> {
                // The challenge event is raised only when both the destination and the challenge
                // type are present; otherwise no event is sent.
                if (response.sentTo != null && response.challengeType != null) {
                    _event.value = LoginExpiredEventVerifyChallenge(
                        ChallengePayload(
                            checkNotNull(response.challengeType),
                            checkNotNull(response.sentTo),
                        ),
                    )
                }
            }
            LoginStatus.DENIED -> {
            }
            else -> {
                _event.value = LoginExpiredLoadingState.INSTANCE
            }
        }
        // Runs for every status, DENIED included, ending the loading state and replacing the
        // password error with an empty string.
        _state.value = LceState(false, _state.value?.data?.copy(passwordError = ""), null)
    }

    fun logout() {
        logoutAccount.subscribeSingle(
            LogoutObserver(),
            LogoutUseCase.LogoutParams(),
            SchedulerTransformers.singleIoToMain(),
        )
    }

    inner class LogoutObserver : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
        override fun onSuccess(response: LogoutUseCase.LogoutResult) {
            onLogoutSuccess(response)
        }

        /**
         * Picks the success or failure string from logoutSuccessful; both outcomes are posted as
         * ErrorMessageEvent.
         */
        private fun onLogoutSuccess(response: LogoutUseCase.LogoutResult) {
            val message = if (response.logoutSuccessful) {
                resourceProvider.getString(R.string.account_logout_success)
            } else {
                resourceProvider.getString(R.string.account_logout_fail)
            }
            _event.value = ErrorMessageEvent(message)
        }

        override fun onError(e: Throwable) {
            Timber.Forest.e(e, "[app] logout error")
            val message = resourceProvider.getString(R.string.oops_something_went_wrong)
            _event.value = ErrorMessageEvent(message)
        }
    }

    /**
     * Validates against the blank-password message and recomputes isLoginEnabled on the updated
     * copy. For example, user ID "user1" with password "  " gives false, while password "abc"
     * gives true. Each keystroke also resets loading and error.
     */
    fun onPasswordChanged(password: String) {
        val passwordError = resourceProvider.getString(R.string.onboarding_login_password_blank_error)
        val result = passwordValidator.validate(
            passwordError,
            password,
        )
        val newState = _state.value?.data?.copy(password = password, passwordError = result.error)
            ?.let {
                it.copy(isLoginEnabled = isFormValid(it))
            }
        _state.value = LceState(false, newState, null)
    }

    private fun isNotBlank(value: String): Boolean = value.isNotBlank()

    /**
     * The validator's result is not consulted here; only a non-blank user ID and a non-blank
     * password count toward enabling login.
     */
    private fun isFormValid(state: LoginExpiredState): Boolean {
        val validations = listOf(
            isNotBlank(state.userId),
            isNotBlank(state.password),
        )
        return validations.all { it }
    }
}
