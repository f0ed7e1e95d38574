/*
 * Search action whose countries property returns the items list itself; selectedCountry defaults
 * to empty.
 */
package net.solrarel.common.deposit.fiat

import net.solrarel.app.search.SearchItem

data class ShowGenericSearch(
    val items: List<SearchItem>,
    val title: String,
    val selectedCountry: String = "",
) : FiatDepositAction() {
    /** The countries to choose from. */
    val countries: List<SearchItem>
        get() = items
}
