/*
 * One asset's market entry. It keeps the price and change as ready-made text, the change as a
 * BigDecimal with a separate positive flag, chart points, and the trading pair's code, name and
 * base.
 */
package net.solrarel.appdomain.model

import java.math.BigDecimal

data class MarketItemModel(
    val priceHistory: List<PriceHistory>,
    val price: String,
    val priceChangeText: String,
    val priceChange: BigDecimal,
    val isPositiveChange: Boolean,
    val currencyCode: String,
    val currencyName: String,
    val currencyLogo: String,
    val tradingPair: String,
    val isFavorite: Boolean,
    val counterCode: String,
    val tradingPairName: String,
    val tradingPairBase: String,
) : MarketItemBase()
