/*
 * Builds the support list from string resources once, when the view model is constructed, and
 * exposes it as read-only LiveData for the fragment to observe.
 */
package net.solrarel.app.settings.support.callsupport

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.R
import app.files.ScreenContext
import net.solrarel.app.base.BaseViewModel

class CallSupportViewModel(private val resourceProvider: ScreenContext) : BaseViewModel() {
    /**
     * Mutable backing field kept private, so only this class can publish a new list.
     */
    private val _state = MutableLiveData<List<CallSupportItem>>()
    val state: LiveData<List<CallSupportItem>> = _state

    init {
        loadItems()
    }

    fun refresh() {}

    private fun loadItems() {
        // Runs from init, so the view model must be created on the main thread for setValue. The
        // list holds three entries, and each row's country comes from one string resource and its
        // number from another.
        _state.value = listOf(
            CallSupportItem(
                resourceProvider.getString(R.string.settings_support_call_united_kingdom),
                resourceProvider.getString(R.string.settings_support_call_united_kingdom_number)
            ),
            CallSupportItem(
                resourceProvider.getString(R.string.settings_support_call_united_states),
                resourceProvider.getString(R.string.settings_support_call_united_states_number)
            ),
            CallSupportItem(
                resourceProvider.getString(R.string.settings_support_call_luxembourg),
                resourceProvider.getString(R.string.settings_support_call_luxembourg_number)
            )
        )
    }
}
