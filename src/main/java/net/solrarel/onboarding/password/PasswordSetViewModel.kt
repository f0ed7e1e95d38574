/*
 * Drives the set-password step of account activation. onActivationLinkReceived takes the userId
 * and token from the link, seeds the state and builds the validator group. After that, each
 * password or confirmation edit recomputes the rule flags and whether the button is enabled.
 * showCaptcha runs an hCaptcha check, and its token is sent by submitActivation to
 * ActivateAccountUseCase together with the stored credentials. ActivationObserver turns the
 * outcome into loading or error state and posts PasswordSetSubmit, PasswordSetBack or
 * PasswordSetDone.
 */
package net.solrarel.onboarding.password

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.captcha.HCaptchaVerifier
import app.core.CrashLogger
import app.error.UseCaseError
import timber.log.Timber
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.model.remote.onboarding.request.ActivateBody
import net.solrarel.data.useCase.api.onboarding.ActivateAccountUseCase
import app.providers.AppTypeProvider
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import app.files.ScreenContext
import retrofit2.HttpException
import app.analytics.AnalyticsEvent2.ConfirmEmailEvent
import app.analytics.AnalyticsEvent2.SetPasswordEvent
import app.validation.ValidatorGroup
import validators.PasswordLengthValidator
import validators.PasswordMatchValidator
import validators.PasswordNumberValidator
import validators.PasswordSpecialCharValidator
import validators.PasswordUpperLowerCaseValidator

class PasswordSetViewModel(
    private val createActivation: ActivateAccountUseCase,
    private val analytics: AnalyticsTracker,
    private val selectedEnvironmentProvider: EnvironmentProvider,
    private val darkThemeProvider: DarkThemeProvider,
    private val resourceProvider: ScreenContext,
    private val crashLogger: CrashLogger,
    private val appTypeProvider: AppTypeProvider,
) : ViewModel() {

    /**
     * Every update builds a fresh LceState, and the edit handlers pass error = null, so typing
     * clears an earlier activation error.
     */
    private val _state = MutableLiveData<LceState<PasswordSetState>>()
    val state: LiveData<LceState<PasswordSetState>>
        get() = _state

    private val _event = SingleLiveEvent<PasswordSetEvent>()
    val events: LiveData<PasswordSetEvent>
        get() = _event

    /**
     * All five validators are called separately in onPasswordChange. The first four also make up
     * passwordEnterValidator, while the match validator compares the password with the
     * confirmation.
     */
    val passwordLengthValidator = PasswordLengthValidator()
    val passwordUpperLowerCaseValidator = PasswordUpperLowerCaseValidator()
    val passwordNumberValidator = PasswordNumberValidator()
    val passwordSpecialCharValidator = PasswordSpecialCharValidator()
    val passwordMatchValidator = PasswordMatchValidator()

    /**
     * Assigned only in onActivationLinkReceived, and reading it earlier throws
     * UninitializedPropertyAccessException. The edit handlers avoid this because they do nothing
     * until that method has stored state data.
     */
    private lateinit var passwordEnterValidator: ValidatorGroup

    /**
     * buttonEnabled comes from here: even when the group reports all valid, a false
     * passwordMatches keeps the button disabled.
     */
    private fun isPasswordValid(passwordMatches: Boolean) =
        passwordEnterValidator.isAllValid && passwordMatches

    /**
     * On success the hCaptcha token goes straight to submitActivation. On failure the screen gets
     * OnCaptchaError and the crash logger gets the message, falling back to the generic string
     * resource when the message is null.
     */
    fun showCaptcha(activity: FragmentActivity) = HCaptchaVerifier.verify(
        activity,
        selectedEnvironmentProvider,
        darkThemeProvider,
        onSuccess = {
            submitActivation(it)
        }, onError = {
            _event.value = OnCaptchaError(it)
            crashLogger.logError(
                location = "OnboardingWelcome",
                event = "OnboardingRecaptcha",
                message = it.message ?: resourceProvider.getString(R.string.oops_something_went_wrong),
                error = Exception(
                    it.message ?: resourceProvider.getString(R.string.oops_something_went_wrong),
                )
            )
        },
    )

    override fun onCleared() {
        super.onCleared()
        createActivation.dispose()
    }

    /**
     * Inner so the callbacks can write this ViewModel's LiveData. They assign _state.value
     * directly, which LiveData allows only on the main thread, while events use postValue.
     */
    inner class ActivationObserver : DisposableSingleObserver<Unit>() {
        override fun onStart() {
            super.onStart()
            // Keeps the current form data while loading, so the entered password is still there if
            // the request fails.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data,
            )
        }

        override fun onSuccess(t: Unit) {
            onActivated(t)
        }

        override fun onError(e: Throwable) {
            Timber.e(e)
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit)
            )
            // An HTTP 401 from activation leads to PasswordSetBack, and any other failure,
            // including non-HTTP errors, leads to PasswordSetDone.
            if (e is HttpException && e.code() == HttpStatusCode.UNAUTHORIZED) {
                _event.postValue(PasswordSetBack.INSTANCE)
            } else {
                _event.postValue(PasswordSetDone.INSTANCE)
            }
        }

        fun onActivated(result: Unit) {
            analytics.identifyUser(SetPasswordEvent.create(appTypeProvider))
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
            )
            _event.postValue(PasswordSetSubmit.INSTANCE)
        }
    }

    private fun submitActivation(captcha: String) {
        // Without seeded state there is no userId or token to send, so the captcha token is
        // dropped silently.
        val currentState = state.value?.data ?: return
        with(currentState) {
            // Password, userId and token come from the current state. The request uses the
            // SchedulerTransformers.io() transformers and reports to a new ActivationObserver.
            createActivation.subscribeSingle(
                ActivationObserver(),
                ActivateAccountUseCase.Params(
                    ActivateBody(
                        password = password,
                        userId = userId,
                        token = token,
                    ),
                    captcha,
                ),
                transformers = SchedulerTransformers.io()
            )
        }
    }

    fun onActivationLinkReceived(activationLink: String) {
        // The link ends with .../{userId}/{token}
        val linkArray = activationLink.split("/").filter { it.isNotEmpty() }
        val token = linkArray.get(linkArray.size - 1)
        val userId = linkArray.get(linkArray.size - 2)
        val state = PasswordSetState(
            password = "",
            passwordConfirm = "",
            token,
            userId,
        )
        _state.value = LceState(isLoading = false, data = state, error = null)
        analytics.identifyUser(ConfirmEmailEvent.create(appTypeProvider))
        // Built after the state is set. The match validator is left out because it needs both
        // fields and enters through isPasswordValid instead.
        passwordEnterValidator = ValidatorGroup(
            passwordLengthValidator,
            passwordUpperLowerCaseValidator,
            passwordNumberValidator,
            passwordSpecialCharValidator,
        )
    }

    fun onPasswordConfirmChange(password: String) {
        Timber.d(
            "[App] [PasswordSetViewModel] {onPasswordConfirmChange}"
        )
        val currentState = _state.value?.data
        if (currentState != null) {
            // Only the confirmation and the match-derived fields change here; the rule flags are
            // copied from the last onPasswordChange.
            _state.value = LceState(
                isLoading = false,
                data = currentState.copy(
                    passwordConfirm = password,
                    passwordMatches = passwordMatchValidator.isValid(currentState.password, password),
                    buttonEnabled = isPasswordValid(
                        passwordMatchValidator.isValid(currentState.password, password)
                    ),
                ),
                error = null,
            )
        }
        Timber.d(
            "[App] [PasswordSetViewModel] {onPasswordConfirmChange} passwordMatches:${_state.value?.data?.passwordMatches} buttonEnabled:${_state.value?.data?.buttonEnabled}"
        )
    }

    fun onPasswordChange(password: String) {
        Timber.d(
            "[App] [PasswordSetViewModel] {onPasswordChange}"
        )
        // Edits that arrive before onActivationLinkReceived are ignored.
        val currentState = _state.value?.data ?: return

        val containsNumber = passwordNumberValidator.isValid(password)
        val containsCharacters = passwordLengthValidator.isValid(password)

        // The match against the stored confirmation is recomputed too, so changing the password
        // after the confirmation updates passwordMatches and the button.
        _state.value = LceState(
            isLoading = false,
            data = currentState.copy(
                password = password,
                containsUpperLowerCase = passwordUpperLowerCaseValidator.isValid(password),
                containsNumber = containsNumber,
                containsCharacters = containsCharacters,
                containsSpecialCharacters = passwordSpecialCharValidator.isValid(password),
                passwordMatches = passwordMatchValidator.isValid(password, currentState.passwordConfirm),
                buttonEnabled = isPasswordValid(
                    passwordMatchValidator.isValid(password, currentState.passwordConfirm)
                ),
            ),
            error = null,
        )
    }
}
