/*
 * Backs the check-your-email screen and its resend button: showEmail seeds the state,
 * showRecaptcha runs an hCaptcha challenge, and a passing token flows into resendActivation, which
 * tracks analytics and subscribes ResendActivationUseCase with the token and the email read back
 * from state. ResendObserver flips isLoading around the request and posts a message event for
 * every completed response, while captcha failures emit CaptchaErrorEvent and go to the crash
 * logger. showEmail has to run before the resend, otherwise the body falls back to an empty email.
 */
package net.solrarel.onboarding.emailcheck

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.captcha.HCaptchaVerifier
import app.providers.AppTypeProvider
import app.providers.DarkThemeProvider
import app.providers.EnvironmentProvider
import app.core.CrashLogger
import app.error.UseCaseError
import app.analytics.AnalyticsEvent2
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import app.common.SingleLiveEvent
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.onboarding.request.ResendActivationBody
import net.solrarel.data.useCase.api.onboarding.ResendActivationUseCase
import app.files.ScreenContext

class EmailCheckViewModel(
    private val createResendActivation: ResendActivationUseCase,
    private val analytics: AnalyticsTracker,
    private val resourceProvider: ScreenContext,
    private val environmentProvider: EnvironmentProvider,
    private val darkThemeProvider: DarkThemeProvider,
    private val crashLogger: CrashLogger,
    private val appTypeProvider: AppTypeProvider
) : ViewModel() {

    val state: LiveData<LceState<EmailCheckState>>
        get() = _state

    val event: LiveData<EmailCheckEvent>
        get() = _event

    private val _state = MutableLiveData<LceState<EmailCheckState>>()

    private val _event = SingleLiveEvent<EmailCheckEvent>()

    fun showEmail(emailCheckPayload: EmailCheckPayload) {
        _state.value = LceState(
            isLoading = false,
            data = EmailCheckState(emailCheckPayload.email)
        )
    }

    fun showRecaptcha(activity: FragmentActivity) {
        // The captcha's onError both notifies the screen and logs an Exception built from the
        // captcha message, or from the generic error text when that message is null.
        HCaptchaVerifier.verify(
            activity = activity,
            environmentProvider = environmentProvider,
            darkThemeProvider = darkThemeProvider,
            onSuccess = { recaptchaToken ->
                resendActivation(recaptchaToken)
            },
            onError = { captchaError ->
                _event.value = CaptchaErrorEvent(captchaError)
                val analyticsErrorMessage =
                    captchaError.message ?: resourceProvider.getString(R.string.oops_something_went_wrong)
                crashLogger.logError(
                    location = "OnboardingWelcome",
                    event = "OnboardingRecaptcha",
                    message = analyticsErrorMessage,
                    error = Exception(analyticsErrorMessage)
                )
            }
        )
    }

    private fun resendActivation(recaptcha: String) {
        analytics.track(AnalyticsEvent2.ResendEmailConfirmationEvent.create(appTypeProvider))
        // Disposes before every new subscription, the same call onCleared makes on teardown.
        createResendActivation.dispose()
        createResendActivation.subscribeSingle(
            ResendObserver(),
            ResendActivationUseCase.Params(
                resendActivationBody = ResendActivationBody(
                    recaptchaResponse = recaptcha,
                    email = state.value?.data?.email ?: ""
                )
            ),
            SchedulerTransformers.defaultSchedulers(),
        )
    }

    override fun onCleared() {
        super.onCleared()
        createResendActivation.dispose()
    }

    inner class ResendObserver :
        DisposableSingleObserver<ResendActivationUseCase.Result>() {

        /**
         * Rebuilds LceState instead of copying, so any earlier error is dropped while the data is
         * kept.
         */
        override fun onSuccess(result: ResendActivationUseCase.Result) {
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data
            )
            // postValue delivers on the main thread later rather than immediately, unlike the
            // setValue calls on state.
            if (result.success) {
                _event.postValue(EmailCheckEventResponse(resourceProvider.getString(R.string.onboarding_email_resent)))
            } else {
                // A failed response shows the server's error when present, otherwise the generic
                // error text.
                result.error?.let {
                    _event.postValue(EmailCheckEventResponse(it))
                } ?: _event.postValue(EmailCheckEventResponse(resourceProvider.getString(R.string.oops_something_went_wrong)))
            }
        }

        override fun onStart() {
            super.onStart()
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data
            )
        }

        /**
         * Keeps the data and wraps the throwable in a UseCaseError on the state; no event is
         * emitted, so the screen sees the failure only through state.
         */
        override fun onError(e: Throwable) {
            _state.value = LceState(
                isLoading = false,
                data = _state.value?.data,
                error = UseCaseError("", e, Unit)
            )
        }
    }
}
