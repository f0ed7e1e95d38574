/*
 * An immutable value bundle for one screen snapshot: UI state, currency choice, search text,
 * filter choice and two asset lists.
 */
package net.solrarel.app.markets.assets

import net.solrarel.app.markets.assets.adapter.AdapterItem
import net.solrarel.commondomain.model.FilterSubItem

/**
 * As a data class it provides copy, so a changed snapshot keeps every other field intact.
 */
data class AssetsState(
    val screenState: AssetsUiState,
    val clearSwipeStates: Boolean,
    val scrollToTop: Boolean,
    val marketCurrency: String,
    val marketCurrencies: List<String>,
    val searchQuery: String,
    val filters: List<FilterSubItem>,
    val selectedFilter: FilterSubItem,
    val assets: List<AdapterItem>,
    val assetsAll: List<AdapterItem>,
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String
)
