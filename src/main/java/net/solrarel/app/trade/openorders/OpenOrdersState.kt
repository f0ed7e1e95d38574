/*
 * Pairs the screen's layout mode with the rows it should display.
 */
package net.solrarel.app.trade.openorders

import net.solrarel.app.trade.openorders.adapter.OpenOrderListItem

data class OpenOrdersState(
    val screenState: OpenOrdersState2,
    val items: List<OpenOrderListItem>
)
