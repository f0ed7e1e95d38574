/*
 * Holds the maintenance screen's LCE state and its one-shot navigation events. showPayload fills
 * the state with a message. loadTickers runs a ticker fetch through TickersObserver, which sets
 * loading on start, emits MaintenanceRoute on success and replaces the state with an error on
 * failure. The fetch use case is disposed in onCleared.
 */
package net.solrarel.app.maintenance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.common.SingleLiveEvent
import app.common.lce.LceState
import app.error.UseCaseError
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import timber.log.Timber
import net.solrarel.app.R
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.FetchWithRefreshOption

class MaintenanceScreenViewModel(
    private val getTickers: FetchWithRefreshOption,
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    private var payload: MaintenancePayload? = null
    private val _state = MutableLiveData<LceState<PriceAlertSuccessEvent>>()
    private val _event = SingleLiveEvent<MaintenanceEvent>()
    val event: LiveData<MaintenanceEvent> get() = _event

    fun getState(): LiveData<LceState<PriceAlertSuccessEvent>> = _state

    override fun onCleared() {
        super.onCleared()
        getTickers.dispose()
    }

    fun showPayload(payload: MaintenancePayload) {
        this.payload = payload
        // A payload with a null message falls back to R.string.downtime_message. For example,
        // MaintenancePayload(null) shows that resource text.
        _state.value = LceState(
            isLoading = false,
            data = PriceAlertSuccessEvent(payload.message ?: resourceProvider.getString(R.string.downtime_message))
        )
    }

    fun loadTickers() {
        getTickers.subscribeSingle(
            TickersObserver(),
            FetchWithRefreshOption.FetchWithRefreshOptionParams(),
            SchedulerTransformers.applySchedulers()
        )
    }

    /**
     * Each loadTickers call creates a new observer, and each observer writes to the same shared
     * state and event holders.
     */
    inner class TickersObserver : DisposableSingleObserver<List<*>>() {
        override fun onStart() {
            super.onStart()
            Timber.e("[app] maintenance onStart")
            // Keeps the current data, so the message stays on screen while the spinner runs.
            _state.value = LceState(
                isLoading = true,
                data = _state.value?.data
            )
        }

        override fun onSuccess(response: List<*>) {
            Timber.e("[app] maintenance onSuccess response:$response")
            // Navigation is triggered by any successful response, even an empty list, because the
            // list contents are never inspected.
            _event.postValue(MaintenanceRoute.INSTANCE)
        }

        override fun onError(error: Throwable) {
            Timber.e("[app] maintenance onError:$error")
            // Clears data, so the error state carries no message, and the underlying Throwable is
            // wrapped in a UseCaseError.
            _state.value = LceState<PriceAlertSuccessEvent>(
                isLoading = false,
                data = null,
                error = UseCaseError("", error, Unit)
            )
        }
    }
}
