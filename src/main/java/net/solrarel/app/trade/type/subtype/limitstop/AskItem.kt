/*
 * Ask row of a list: display strings for price and size, plus the decimal price.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import java.math.BigDecimal

data class AskItem(
    val price: String,
    val size: String,
    val decimalPrice: BigDecimal,
) : ListItem()
