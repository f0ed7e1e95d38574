/*
 * Runs the login screen: the form lives in LiveData state, and each field edit is validated and
 * re-decides whether login is enabled. initWithPayload must be called first, because it seeds the
 * form and stores the payload that later results read. Submitting goes through showRecaptcha. The
 * captcha token is written into the state, the device integrity check runs, and only a device that
 * is not compromised calls the login use case. LoginObserver then turns the result into field
 * errors, an error state or a navigation event.
 */
package net.solrarel.onboarding.login

import app.analytics.AnalyticsEvent2 as AnalyticsEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.captcha.HCaptchaVerifier
import app.common.SingleLiveEvent
import app.core.CrashLogger
import app.error.UseCaseError
import app.files.ScreenContext
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.source.remote.api.ResponseType
import net.solrarel.data.useCase.api.device.DeviceIntegrityChecker
import net.solrarel.data.useCase.api.onboarding.CreateLoginUseCase
import net.solrarel.onboarding.challenge.ChallengePayload
import net.solrarel.onboardingdomain.model.LoginStatus
import net.solrarel.onboardingdomain.useCase.LoginUseCase
import app.providers.AppTypeProvider
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import validation.PasswordValidator

class LoginViewModel(
    private val checkDeviceIntegrity: DeviceIntegrityChecker,
    private val createLoginAndAuthorize: LoginUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
    private val environmentProvider: EnvironmentProvider,
    private val darkThemeProvider: DarkThemeProvider,
    private val crashLogger: CrashLogger,
    private val appTypeProvider: AppTypeProvider,
) : ViewModel() {
    /**
     * Set only by initWithPayload and read by applyLoginResponse, so a login result that arrives
     * before initialisation throws UninitializedPropertyAccessException.
     */
    private lateinit var payload: LoginPayload
    /**
     * The mutable sources stay private; the screen sees them only through the read-only events and
     * state properties below.
     */
    private val _state = MutableLiveData<LceState<LoginState>>()
    private val _event = SingleLiveEvent<LoginEvent>()
    private val userIdValidator = PasswordValidator()
    private val passwordValidator = PasswordValidator()
    val events: LiveData<LoginEvent>
        get() = _event
    val state: LiveData<LceState<LoginState>>
        get() = _state

    fun initWithPayload(payload: LoginPayload) {
        this.payload = payload
        // A test user prefills both fields and enables login at once; otherwise the form starts
        // from the LoginState defaults.
        if (payload.testUser != null) {
            _state.value = LceState(
                isLoading = false,
                data = LoginState(
                    userId = payload.testUser.username,
                    password = payload.testUser.password,
                    recaptcha = payload.testUser.password,
                    userIdError = "",
                    passwordError = "",
                    isLoginEnabled = true,
                ),
                error = null,
            )

            // A prefilled form emits this event straight away, without waiting for user input.
            emitRecaptchaRequest()
        } else {
            _state.value = LceState(
                isLoading = false,
                data = LoginState(),
                error = null,
            )
        }
    }

    fun emitRecaptchaRequest() {
        _event.value = LoginForgotPassword.INSTANCE
    }

    /**
     * Before initWithPayload the state has no data, so the copy chain yields null and the new
     * state also holds null data.
     */
    fun updatePassword(value: String) {
        val error = passwordValidator.validate(
            message = resourceProvider.getString(R.string.onboarding_login_password_blank_error),
            input = value
        )
        // The copy with the new password is built first so that isFormValid sees it; for example,
        // userId "ann" with password "  " gives isLoginEnabled false, because blank counts as
        // empty.
        _state.value = LceState(
            isLoading = false,
            data = (_state.value?.data
                ?.copy(
                    password = value,
                    passwordError = error.error
                ))?.let { updated ->
                    updated.copy(
                        isLoginEnabled = isFormValid(updated)
                    )
                },
            error = null,
        )
    }

    /**
     * Works like updatePassword but for the user id; the stored password is kept and checked
     * again, so clearing either field disables login.
     */
    fun updateUserId(value: String) {
        val error = userIdValidator.validate(
            message = resourceProvider.getString(R.string.onboarding_login_user_id_blank_error),
            input = value
        )
        _state.value = LceState(
            isLoading = false,
            data = (_state.value?.data?.copy(
                userId = value,
                userIdError = error.error
            ))?.let { updated ->
                updated.copy(
                    isLoginEnabled = isFormValid(updated)
                )
            },
            error = null,
        )
    }

    /**
     * LoginObserver is an inner class that references this ViewModel; disposing the use case here
     * ends the login work together with the ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        createLoginAndAuthorize.dispose()
    }

    /**
     * Entry point for submitting: a token continues in applyRecaptchaToken, while a failure emits
     * CaptchaErrorEvent and is logged without starting login.
     */
    fun showRecaptcha(activity: FragmentActivity) {
        HCaptchaVerifier.verify(
            activity = activity,
            environmentProvider = environmentProvider,
            darkThemeProvider = darkThemeProvider,
            onSuccess = { token ->
                applyRecaptchaToken(token)
            },
            onError = { error ->
                _event.value = CaptchaErrorEvent(error)
                val errorMessage = error.message
                    ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                crashLogger.logError(
                    location = "OnboardingWelcome",
                    event = "OnboardingRecaptcha",
                    message = errorMessage,
                    error = Exception(errorMessage)
                )
            }
        )
    }

    private fun applyRecaptchaToken(recaptcha: String) {
        // The token is written into the state first and the state is read back, so the LoginBody
        // below carries it; with no form data, nothing is sent.
        val lce = _state.value?.data
        _state.value = LceState(
            isLoading = false,
            data = lce?.copy(
                recaptcha = recaptcha
            ),
            error = null,
        )
        Timber.d("[app] login recaptcha applied")
        _state.value?.data?.let { data ->
            val body = LoginBody(
                data.userId,
                data.password,
                data.recaptcha,
            )
            Timber.d("[app] login execute")
            // Loading shows while the integrity check runs, and each callback clears it before
            // choosing the next step.
            _state.value = LceState(isLoading = true, data = data, error = null)
            checkDeviceIntegrity.checkIntegrity(
                params = Unit,
                callback = DeviceIntegrityChecker.Callback(
                    onSuccess = { result ->
                        Timber.d("[app] deviceIntegrity result:$result")
                        _state.value = LceState(isLoading = false, data = data, error = null)
                        if (result.isCompromised) {
                            // A compromised device never reaches the login call; the screen only
                            // receives LoginBack.
                            _event.value = LoginBack.INSTANCE
                        } else {
                            // The result flows into LoginObserver, whose onStart turns loading
                            // back on for the request.
                            createLoginAndAuthorize.subscribeSingle(
                                observer = LoginObserver(),
                                params = LoginUseCase.LoginParams(
                                    loginParams = CreateLoginUseCase.Params(
                                        loginBody = body
                                    )
                                ),
                                transformers = SchedulerTransformers.singleTransformer(),
                            )
                        }
                    },
                    onError = { error ->
                        Timber.d("[app] deviceIntegrity result:$error")
                        _state.value = LceState(isLoading = false, data = data, error = null)
                        _event.value = LoginSubmit.INSTANCE
                    }
                )
            )
        }
    }

    /**
     * Maps the login status of a SUCCESS response to at most one navigation event, then clears
     * field errors and loading whatever the status.
     */
    private fun applyLoginResponse(response: LoginUseCase.LoginResult) {
        when (response.loginStatus) {
            LoginStatus.TWO_REQUIRED -> {
                _event.value = LoginEventTwoFa(payload.testUser)
            }

            LoginStatus.CHALLENGE_VERIFICATION_REQUIRED -> {
                // The ChallengePayload is built only when both challengeType and sentTo are
                // non-null; if either is null, no event is emitted and the user stays on the form.
                response.challengeType?.let { challengeType ->
                    response.sentTo?.let { sentTo ->
                        ChallengePayload(
                            type = challengeType,
                            sentTo = sentTo,
                        )
                    }?.let { challengePayload ->
                        _event.value = LoginEventVerifyChallenge(challengePayload)
                    }
                }
            }

            // Emits no event, so only the shared reset below runs.
            LoginStatus.DENIED -> {
                // stay on page
            }

            else -> {
                // Any status not matched above is treated as a successful login.
                _event.value = LoginEventSuccess(payload.testUser)
            }
        }
        _state.value = LceState(
            isLoading = false,
            data = _state.value?.data?.copy(
                userIdError = "",
                passwordError = "",
            ),
            error = null,
        )
    }

    /**
     * Only blankness is checked; validator error texts stored in the state do not affect whether
     * login is enabled.
     */
    private fun isFormValid(state: LoginState): Boolean {
        val userIdValid = isNotBlank(state.userId)
        val passwordValid = isNotBlank(state.password)
        return userIdValid && passwordValid
    }

    private fun isNotBlank(value: String): Boolean {
        return value.isNotBlank()
    }

    /**
     * Its callbacks write the enclosing ViewModel's state directly, and each use-case subscription
     * gets a new instance.
     */
    inner class LoginObserver : DisposableSingleObserver<LoginUseCase.LoginResult>() {

        override fun onStart() {
            super.onStart()
            // Keeps the current form data and leaves error out, so LceState's default value
            // applies.
            _state.value = LceState(isLoading = true, data = _state.value?.data)
            Timber.d("[app] login onStart")
        }

        override fun onSuccess(response: LoginUseCase.LoginResult) {
            // The user is identified for analytics on every onSuccess, before responseType is
            // checked.
            analytics.identifyUser(AnalyticsEvent.LoginEvent.create(appTypeProvider))
            Timber.d("[app] login onSuccess response:%s", response)
            // A non-SUCCESS response that carries an error text shows it under both fields and
            // disables login until an edit runs isFormValid again.
            when (response.responseType) {
                ResponseType.SUCCESS -> applyLoginResponse(response)
                else -> response.error?.let { error ->
                    _state.value = LceState(
                        isLoading = false,
                        data = _state.value?.data?.copy(
                            userIdError = error,
                            passwordError = error,
                            isLoginEnabled = false,
                        ),
                        error = null,
                    )
                }
            }
            Timber.d("[app] login onSuccess handled")
        }

        override fun onError(throwable: Throwable) {
            // The throwable is wrapped in UseCaseError, and copying the form data keeps the
            // entered values through the failure.
            val error = UseCaseError("", throwable, Unit)
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data?.copy(),
                error = error,
            )
            Timber.e(throwable, "[app] login onError")
        }
    }
}
