/*
 * Holds a search screen's state, built once from a CountrySearchRequest, and exposes it as
 * LiveData. initialize must run first, because filter returns early while the state is still null.
 * Each filter call rebuilds items from itemsAll, so filters never stack, and it always clears the
 * selection.
 */
package net.solrarel.common.genericsearch

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import net.solrarel.app.base.BaseViewModel
import net.solrarel.app.search.CountrySearchRequest
import net.solrarel.app.search.SearchItem

class GenericSearchViewModel : BaseViewModel() {

    /**
     * Lets initialize run only once, so a repeated call keeps the current search and selection.
     */
    private var isInitialized = false
    private val _state = MutableLiveData<GenericSearchState>()
    val state = _state as LiveData<GenericSearchState>

    /**
     * Never yields IdleState, which comes only from the state's default.
     */
    private fun toScreenState(items: List<SearchItem>): ScreenState =
        when (items.isEmpty()) {
            true -> ScreenState.EmptyState
            false -> ScreenState.ResultsState
        }

    fun initialize(payload: CountrySearchRequest) {
        if (!isInitialized) {
            val selectedSearchItem = payload.items.find { it.isSelected }
            // Index of the first selected item, or -1 when none is selected; a selected third item
            // gives 2.
            val selectedPosition = selectedSearchItem?.let {
                payload.items.indexOf(it)
            } ?: -1

            _state.value = GenericSearchState(
                title = payload.title,
                searchText = "",
                selectedItemPosition = selectedPosition,
                items = payload.items,
                itemsAll = payload.items,
                isEmpty = payload.items.isEmpty(),
                titleAccessId = payload.titleAccessId,
                searchAccessId = payload.searchAccessId,
            )
            isInitialized = true
        }
    }

    fun filter(value: String) {
        val currentState = _state.value ?: return

        if (value.isNotEmpty()) {
            val filteredList = currentState.itemsAll.filter {
                // Matching ignores case, so "fra" matches "France"; pinned items stay in every
                // non-empty filter.
                it.title.contains(value, true) || it.isPinned
            }

            _state.value = currentState.copy(
                searchText = value,
                items = filteredList,
                screenState = toScreenState(filteredList),
                isEmpty = filteredList.isEmpty(),
                selectedItemPosition = -1
            )
        } else {
            // Empty text restores the full list.
            _state.value = currentState.copy(
                searchText = value,
                items = currentState.itemsAll,
                screenState = toScreenState(currentState.itemsAll),
                isEmpty = currentState.itemsAll.isEmpty(),
                selectedItemPosition = -1
            )
        }
    }

    fun clear() {}
}
