/*
 * Holds one immutable snapshot of the markets screen, combining the screen state, list scroll and
 * swipe flags, search and filter choices, two market lists and risk disclaimer details.
 */
package net.solrarel.app.markets.markets

import net.solrarel.app.markets.markets.adapter.MarketAdapterItem
import net.solrarel.commondomain.model.FilterSubItem

data class MarketsState(
    val screenState: MarketsUiState,

    val clearSwipeStates: Boolean,
    val scrollToTop: Boolean,

    val marketCurrencies: List<String>,
    val searchQuery: String,
    val filters: List<FilterSubItem>,
    val selectedFilter: FilterSubItem,

    val markets: List<MarketAdapterItem>,
    val marketsAll: List<MarketAdapterItem>,

    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String
)
