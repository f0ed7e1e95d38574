/*
 * Builds the app's trading-pair model from one server pairs item by copying its currency codes,
 * decimal counts and amount limits. The caller supplies the favourite flag and the price decimals,
 * which are not read from the item here. The pair id comes from the private formatSimplePair
 * extension, and fallbackPair reuses that id when the caller passes none.
 */
package net.solrarel.data.model.remote.simpleapp

import java.math.BigDecimal

data class SimpleTradingPair(
    val baseCurrency: String,
    val baseDecimals: Int,
    val priceDecimals: Int,
    val baseMaximumAmount: BigDecimal,
    val baseMinimumAmount: BigDecimal,
    val counterCurrency: String,
    val counterDecimals: Int,
    val counterMaximumAmount: BigDecimal,
    val counterMinimumAmount: BigDecimal,
    val isFavorite: Boolean,
    val fallbackPair: String,
    val pair: String,
) {
    companion object {
        /**
         * A null fallbackPair becomes the item's own formatted id, so the model's fallbackPair is
         * never null and in that case equals pair.
         */
        fun mapFrom(
            item: SimpleAppPairsResponse,
            isFavorite: Boolean,
            priceDecimals: Int,
            fallbackPair: String?,
        ) = SimpleTradingPair(
            baseCurrency = item.baseCurrency,
            baseDecimals = item.baseDecimals,
            priceDecimals = priceDecimals,
            baseMaximumAmount = item.baseMaximumAmount,
            baseMinimumAmount = item.baseMinimumAmount,
            counterCurrency = item.counterCurrency,
            counterDecimals = item.counterDecimals,
            counterMaximumAmount = item.counterMaximumAmount,
            counterMinimumAmount = item.counterMinimumAmount,
            isFavorite = isFavorite,
            fallbackPair = fallbackPair ?: item.formatSimplePair,
            pair = item.formatSimplePair,
        )
    }
}

/**
 * The pair id the app uses elsewhere: the server's pair name without underscores, lower case (e.g. "btcusd").
 */
private val SimpleAppPairsResponse.formatSimplePair: String
    get() = getFormatSimplePair()
