/*
 * Four currency codes, each carrying its code as a string value.
 */
package net.solrarel.commondomain.model

enum class CurrencyFilter(val value: String) {
    USD("USD"),
    EUR("EUR"),
    GBP("GBP"),
    BTC("BTC")
}
