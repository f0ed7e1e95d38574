/*
 * An immutable snapshot of a search screen. itemsAll keeps the full list, items holds the filtered
 * subset that is shown, and selectedItemPosition is -1 when nothing is selected.
 */
package net.solrarel.common.genericsearch

import net.solrarel.app.search.SearchItem

data class GenericSearchState(
    val screenState: ScreenState = ScreenState.IdleState,
    val title: String,
    val searchText: String,
    val selectedItemPosition: Int = -1,
    val items: List<SearchItem>,
    val itemsAll: List<SearchItem>,
    val isEmpty: Boolean,
    val titleAccessId: String?,
    val searchAccessId: String?,
)
