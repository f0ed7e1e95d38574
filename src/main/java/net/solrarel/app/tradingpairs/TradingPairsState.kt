/*
 * Holds one screen snapshot: the filters, the selected filter or none, the list rows, and the
 * screen state.
 */
package net.solrarel.app.tradingpairs

import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.data.model.local.trading_pair.Item

data class TradingPairsState(
    val filters: List<FilterSubItem>,
    val selectedFilterSubItem: FilterSubItem?,
    val items: List<Item>,
    val screenState: ScreenState
)
