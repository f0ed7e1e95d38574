/*
 * Keeps the add-exchange state in a Compose State and replaces it with a modified copy on each
 * event, so the screen recomposes. Only the read-only State is exposed.
 */
package net.solrarel.common.withdraw.addexchange

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import app.feature.exchange.NewExchangeAddedDialog
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

class AddExchangeViewModel(
    private val resourceProvider: ScreenContext,
) : BaseViewModel() {

    private val _state = mutableStateOf(
        AddExchangeState(
            exchangeName = "",
            isLoading = false,
            isCtaEnabled = false,
        )
    )
    val state: State<AddExchangeState> = _state

    /**
     * Only attaches the dialog; the name and loading flag are left unchanged.
     */
    fun submitExchange() {
        _state.value = _state.value.copy(
            responseDialog = NewExchangeAddedDialog(resourceProvider = resourceProvider)
        )
    }

    fun onExchangeNameChanged(text: String) {
        // Any non-empty text enables the button, including whitespace such as " ".
        _state.value = _state.value.copy(exchangeName = text, isCtaEnabled = text.isNotEmpty())
    }

    fun initialize() {
        // no op
    }
}
