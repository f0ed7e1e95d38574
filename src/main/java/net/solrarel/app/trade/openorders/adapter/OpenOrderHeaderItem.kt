/*
 * Holds the texts and action-visibility flag for a header row.
 */
package net.solrarel.app.trade.openorders.adapter

data class OpenOrderHeaderItem(
    val title: String,
    val action: String,
    val openOrdersLabel: String,
    val showAction: Boolean
) : OpenOrderListItem()
