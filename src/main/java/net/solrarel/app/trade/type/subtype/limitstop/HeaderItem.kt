/*
 * Header row of a list, holding the titles for the price and size columns.
 */
package net.solrarel.app.trade.type.subtype.limitstop

data class HeaderItem(
    val priceTitle: String,
    val sizeTitle: String,
) : ListItem()
