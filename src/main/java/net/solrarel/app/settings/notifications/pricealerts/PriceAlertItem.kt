/*
 * One price alert row, holding its id, price, pair label, description text and a drawable
 * resource.
 */
package net.solrarel.app.settings.notifications.pricealerts

import androidx.annotation.DrawableRes
import java.math.BigDecimal

data class PriceAlertItem(
    val id: String,
    val price: BigDecimal,
    val pair: String,
    val description: String,
    @DrawableRes val icResId: Int
)
