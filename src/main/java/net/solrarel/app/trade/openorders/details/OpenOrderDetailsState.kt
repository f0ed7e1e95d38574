/*
 * Holds the display state for one open order: its id, order type and subtype, ready-made text for
 * every label and value, and three flags that say whether the expiration, limit price and trailing
 * stop rows are shown.
 */
package net.solrarel.app.trade.openorders.details

import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType

data class OpenOrderDetailsState(
    val orderId: String,
    val type: OrderType,
    val subType: OrderSubType,
    val typeTitle: String,
    val amountText: String,
    val valueLabelText: String,
    val priceLabelText: String,
    val limitPriceLabelText: String,
    val limitPriceText: String,
    val trailingStopText: String,
    val dateTimeText: String,
    val showExpiration: Boolean,
    val expirationText: String,
    val showLimitPrice: Boolean,
    val showTrailingStop: Boolean,
    val pairText: String,
    val accountText: String,
    val valueText: String,
    val priceText: String,
)
