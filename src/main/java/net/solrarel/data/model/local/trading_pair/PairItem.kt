/*
 * Pair variant of Item: one trading pair with preformatted price strings, per-field access ids, a
 * price change color Int, and selected and favorite flags.
 */
package net.solrarel.data.model.local.trading_pair

import net.solrarel.data.model.remote.TradingPair

data class PairItem(
    val price: String,
    val priceAccessId: String,
    val priceChange: String,
    val priceChangeAccessId: String,
    val baseName: String,
    val baseCode: String,
    val counterCode: String,
    val tradingPair: TradingPair,
    val pairAccessId: String,
    val priceChangeColor: Int,
    val isSelected: Boolean,
    val isFavorite: Boolean,
) : Item()
