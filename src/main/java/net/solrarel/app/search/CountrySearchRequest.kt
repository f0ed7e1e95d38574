package net.solrarel.app.search

import java.io.Serializable

/**
 * What the generic search screen lists: its title, the items, and the accessibility ids of the
 * title and of the search field.
 */
data class CountrySearchRequest(
    val title: String = "",
    val items: List<SearchItem> = emptyList(),
    val titleAccessId: String? = null,
    val searchAccessId: String? = null,
) : Serializable
