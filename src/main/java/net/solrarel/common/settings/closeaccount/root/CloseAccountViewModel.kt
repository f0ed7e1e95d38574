/*
 * Holds the close-account screen's state and decides its outcome. On creation it runs a check of
 * whether the account can be deactivated and stores the result in canCloseAccount when the check
 * succeeds. onCloseClick then either posts accepted, or sets a warning dialog and posts dismissed.
 * dismissWarning clears the warning and posts rejected, while dismissError only clears it. The
 * subscription is disposed when the view model is cleared.
 */
package net.solrarel.common.settings.closeaccount.root

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.callbacks.CallbackResult
import app.callbacks.CallbackWrapper as ResultCallback
import app.common.SingleLiveEvent
import net.solrarel.data.SchedulerTransformers
import net.solrarel.data.model.remote.closeaccount.CloseAccountCheckResponseWrapper
import net.solrarel.data.useCase.api.CloseAccountCheck
import app.files.ScreenContext
import retrofit2.Response

class CloseAccountViewModel(
    private val closeAccountCheck: CloseAccountCheck,
    private val resourceProvider: ScreenContext
) : ViewModel() {

    /**
     * Exposed read-only through state; only this class replaces it, each time with a copy.
     */
    private val _state = mutableStateOf(CloseAccountState())
    val state: State<CloseAccountState> = _state

    private val _event = SingleLiveEvent<CloseAccountEvent>()
    val event: LiveData<CloseAccountEvent> get() = _event

    init {
        // Starts the check once per view model instance, before the screen can click.
        checkCloseAccount()
    }

    private fun checkCloseAccount() {
        closeAccountCheck.subscribeSingle(
            ResultCallback { callbackResult ->
                when (callbackResult) {
                    is CallbackResult.Success -> {
                        // Reads the response body as the check wrapper and copies its
                        // canBeDeactivated flag into canCloseAccount.
                        _state.value = state.value.copy(
                            isLoading = false,
                            canCloseAccount = ((callbackResult.value as Response<*>).body() as CloseAccountCheckResponseWrapper).data.canBeDeactivated
                        )
                    }

                    is CallbackResult.Cancelled -> {
                        // A cancelled check keeps isLoading true, so the layout stays in its
                        // loading form.
                        _state.value = state.value.copy(isLoading = true)
                    }

                    is CallbackResult.Failure -> {
                        // Failure and error stop loading but leave canCloseAccount at its previous
                        // value, which onCloseClick then uses.
                        _state.value = state.value.copy(isLoading = false)
                    }

                    is CallbackResult.Error -> {
                        _state.value = state.value.copy(isLoading = false)
                    }
                }
            },
            Unit,
            SchedulerTransformers.defaultTransformer()
        )
    }

    fun onCloseClick() {
        if (!state.value.canCloseAccount) {
            // The state is set synchronously, while postValue below is delivered later on the main
            // thread.
            _state.value = state.value.copy(
                dialogType = CloseAccountDialogType.WARNING
            )
            _event.postValue(CloseAccountDismissed.INSTANCE)
        } else {
            _event.postValue(CloseAccountAccepted.INSTANCE)
        }
    }

    fun dismissWarning() {
        // Acts only while the warning is set; any other dialogType leaves state unchanged and
        // posts nothing.
        when (state.value.dialogType) {
            CloseAccountDialogType.WARNING -> {
                _state.value = state.value.copy(dialogType = null)
                _event.postValue(CloseAccountRejected.INSTANCE)
            }

            else -> {}
        }
    }

    fun dismissError() {
        when (state.value.dialogType) {
            CloseAccountDialogType.WARNING -> {
                // Unlike dismissWarning, this posts no event, so the user stays on the screen with
                // the warning closed.
                _state.value = state.value.copy(dialogType = null)
            }

            else -> {}
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Ends the check's subscription so a late result does not reach a cleared view model.
        closeAccountCheck.dispose()
    }
}
