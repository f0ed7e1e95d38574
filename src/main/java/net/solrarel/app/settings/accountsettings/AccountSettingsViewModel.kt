/*
 * Runs the logout use case and publishes its progress and outcome as LceState values on state for
 * the account settings screen. logout subscribes a fresh LogoutObserver, which emits a default
 * state on start, then either content carrying a message or an error state. onCleared disposes the
 * use case together with the view model.
 */
package net.solrarel.app.settings.accountsettings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.domain.LogoutUseCase
import app.files.ScreenContext
import timber.log.Timber

internal class AccountSettingsViewModel(
    private val logoutAccount: LogoutUseCase,
    private val resourceProvider: ScreenContext,
    private val analytics: AnalyticsTracker
) : BaseViewModel() {

    /**
     * Only this class writes the mutable holder; state hands the fragment a read-only view of it.
     */
    private val _state = MutableLiveData<LceState<AccountSettingsState>>()
    val state: LiveData<LceState<AccountSettingsState>>
        get() = _state

    override fun onCleared() {
        super.onCleared()
        logoutAccount.dispose()
    }

    fun refresh() {
    }

    fun logout() {
        // Each call subscribes a new observer, so repeated confirmations start separate logout
        // requests.
        logoutAccount.subscribeSingle(
            LogoutObserver(),
            LogoutUseCase.LogoutParams(),
            SchedulerTransformers.singleTransformer()
        )
    }

    inner class LogoutObserver : DisposableSingleObserver<LogoutUseCase.LogoutResult>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] personalInfo onStart")
            _state.value = LceState()
        }

        override fun onSuccess(response: LogoutUseCase.LogoutResult) {
            // With logoutSuccessful = true, analytics is reset and the success text is picked;
            // with false, the reset is skipped and the failure text is picked, but both cases are
            // emitted as content.
            val text = if (response.logoutSuccessful) {
                AnalyticsTracker.DefaultImpls.`reset$default`(analytics, null, 1, null)
                resourceProvider.getString(R.string.account_logout_success)
            } else {
                resourceProvider.getString(R.string.account_logout_fail)
            }
            _state.value = LceState(
                false,
                AccountSettingsState(
                    response.logoutSuccessful,
                    text
                )
            )
        }

        /**
         * Any failure becomes an error state with a generic message, and the throwable is passed
         * along inside UseCaseError.
         */
        override fun onError(e: Throwable) {
            Timber.e("[app] personalInfo onError:$e")
            val error = UseCaseError(
                resourceProvider.getString(R.string.oops_something_went_wrong),
                e,
                Unit
            )
            _state.value = LceState(
                false,
                null,
                error
            )
        }
    }
}
