/*
 * Runs LogoutUseCase on the schedulers from SchedulerTransformers and publishes its progress as
 * LceState through state. LogoutObserver posts a default state when the subscription starts. On
 * success it maps the result flag to a success or failure message, and on error it wraps the
 * throwable with a generic message. onCleared disposes the use case when the view model is
 * cleared.
 */
package net.solrarel.app.settings.changepin.resetpin

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import javax.inject.Inject
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.domain.LogoutUseCase
import app.files.ScreenContext
import timber.log.Timber
import net.solrarel.app.base.BaseViewModel

class ResetPinViewModel @Inject constructor(
    private val logoutAccount: LogoutUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker,
) : BaseViewModel() {

    /**
     * This is the writable backing field; callers see only the read-only LiveData below.
     */
    private val _state = MutableLiveData<LceState<ResetPinState>>()

    val state: LiveData<LceState<ResetPinState>>
        get() = _state

    fun logout() {
        // Each call subscribes with a new LogoutObserver and empty LogoutParams.
        logoutAccount.subscribeSingle(
            LogoutObserver(),
            LogoutUseCase.LogoutParams(),
            SchedulerTransformers.singleSchedulers()
        )
    }

    override fun onCleared() {
        super.onCleared()
        logoutAccount.dispose()
    }

    fun onRetry() {
    }

    inner class LogoutObserver : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
        override fun onStart() {
            super.onStart()
            // This replaces any earlier content or error with a default LceState before the result
            // arrives.
            _state.value = LceState()
        }

        fun onLogoutResponse(it: LogoutUseCase.LogoutResult) {
            // A failed logout is still delivered as content, not as an error. For example,
            // logoutSuccessful = false yields isLoggedOut = false with the account_logout_fail
            // message, and the fragment shows it in a long snackbar.
            val logoutMsg = if (it.logoutSuccessful) {
                resourceProvider.getString(R.string.account_logout_success)
            } else {
                resourceProvider.getString(R.string.account_logout_fail)
            }

            _state.value = LceState(
                isLoading = false,
                data = ResetPinState(
                    isLoggedOut = it.logoutSuccessful,
                    logoutMessage = logoutMsg
                )
            )
        }

        override fun onError(e: Throwable) {
            Timber.e("[app] personalInfo onError:$e")
            val useCaseError = UseCaseError(
                resourceProvider.getString(R.string.oops_something_went_wrong),
                e,
                Unit
            )
            // With data null and error set, the fragment shows the generic message in a short
            // snackbar; the throwable is kept inside UseCaseError.
            _state.value = LceState(
                isLoading = false,
                data = null,
                error = useCaseError
            )
        }

        override fun onSuccess(response: LogoutUseCase.LogoutResult) {
            onLogoutResponse(response)
        }
    }
}
