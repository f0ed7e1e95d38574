/*
 * Immutable value holding a currency's name, code and logo URL.
 */
package net.solrarel.commondomain.model

data class DustLiquidationCurrencyItem(
    val name: String,
    val code: String,
    val logoUrl: String,
)
