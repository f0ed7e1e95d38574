/*
 * Keeps the success screen's Compose state and a one-shot event stream. logout runs LogoutUseCase
 * with io scheduler transformers and maps each callback result onto isLoading. emitFeedbackEvent
 * posts the open-email event for the screen to act on. onCleared disposes both use cases when the
 * view model goes away.
 */
package net.solrarel.common.settings.closeaccount.success

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper
import app.common.SingleLiveEvent
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.domain.LogoutUseCase

class CloseAccountSuccessViewModel(
    private val getUserInfo: GetUserInfoUseCase,
    private val logoutAccount: LogoutUseCase,
) : ViewModel() {

    private val _state = mutableStateOf(CloseAccountSuccessState())
    val state: State<CloseAccountSuccessState> = _state
    private val _event = SingleLiveEvent<CloseAccountSuccessEvent>()
    val event: LiveData<CloseAccountSuccessEvent>
        get() = _event

    fun logout() {
        logoutAccount.subscribeSingle(
            observer = CallbackWrapper { result ->
                when (result) {
                    // Cancelled turns loading on, Success leaves the state as it is, and Error or
                    // Failure turn loading off. copy keeps the other fields.
                    CallbackResult.Cancelled -> _state.value = state.value.copy(isLoading = true)
                    is CallbackResult.Success -> Unit
                    is CallbackResult.Error -> _state.value = state.value.copy(isLoading = false)
                    is CallbackResult.Failure -> _state.value = state.value.copy(isLoading = false)
                }
            },
            params = LogoutUseCase.LogoutParams(),
            transformers = SchedulerTransformers.io(),
        )
    }

    fun emitFeedbackEvent() {
        // postValue may be called from any thread, and LiveData delivers the value on the main
        // thread.
        _event.postValue(CloseAccountSuccessOpenEmail.INSTANCE)
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing both use cases here ties their subscriptions to the view model's lifetime.
        getUserInfo.dispose()
        logoutAccount.dispose()
    }
}
