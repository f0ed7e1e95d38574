/*
 * Select-country event requesting a titled search over items of a search type.
 */
package net.solrarel.onboarding.selectcountry

import net.solrarel.app.search.SearchItem

data class ShowGenericSearch(
        val items: List<SearchItem>,
        val title: String,
        val searchType: SearchType
) : SelectCountryEvent()
