/*
 * A ListItem pairing a price string for display with a BigDecimal price.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import java.math.BigDecimal

data class TickerItem(
    val price: String,
    val decimalPrice: BigDecimal,
) : ListItem()
