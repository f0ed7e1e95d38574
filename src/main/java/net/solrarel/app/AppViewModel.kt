/*
 * Exposes the outcome of session initialisation as an LceState of AppState for the app's UI.
 * Construction locks the PIN at once and starts the load. DataObserver publishes an initial state
 * when it subscribes, then either the session with the current dark-theme setting or a wrapped
 * error.
 */
package net.solrarel.app

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.error.UseCaseError
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import app.common.lce.LceState
import net.solrarel.common.PinUnlockManager
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.InitSessionUseCase
import app.providers.DarkThemeProvider

class AppViewModel(
    private val getData: InitSessionUseCase,
    pinUnlockManager: PinUnlockManager,
    private val darkThemeProvider: DarkThemeProvider,
) : ViewModel() {

    private val _state = MutableLiveData<LceState<AppState>>()
    val state: LiveData<LceState<AppState>>
        get() = _state

    /**
     * Runs once per ViewModel. It turns off delayed locking in background, posts a locked state,
     * then starts the first load.
     */
    init {
        pinUnlockManager.setDelayLockInBackground(false)
        pinUnlockManager.postLockState(true)
        loadData()
    }

    /**
     * Can be called again to retry; each call subscribes a new DataObserver to the same use case.
     */
    fun loadData() {
        getData.subscribeSingle(DataObserver(), Unit, SchedulerTransformers.defaultTransformer())
    }

    override fun onCleared() {
        super.onCleared()
        // Releases the use case along with the ViewModel.
        getData.dispose()
    }

    inner class DataObserver : DisposableSingleObserver<InitSessionUseCase.SessionResult>() {

        override fun onStart() {
            super.onStart()
            _state.value = LceState()
        }

        override fun onSuccess(data: InitSessionUseCase.SessionResult) {
            timber.log.Timber.Forest.d("[app] appViewModel onSuccess lce:$data")
            // The theme setting is read when the session arrives, not when the ViewModel is
            // constructed.
            val isDarkMode = darkThemeProvider.isDarkThemeEnabled()
            _state.value = LceState(isLoading = false, data = AppState(data.session, isDarkMode))
        }

        override fun onError(e: Throwable) {
            timber.log.Timber.Forest.e("[app] appViewModel onError:$e")
            // The throwable is kept as the cause inside UseCaseError, so observers get the
            // original failure alongside a null data value.
            val error = UseCaseError("", e, Unit)
            _state.value = LceState(isLoading = false, data = null, error = error)
        }
    }
}
