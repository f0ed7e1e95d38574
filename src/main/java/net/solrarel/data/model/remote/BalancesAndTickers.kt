/*
 * Plain holder pairing Balance and Ticker lists, without serialized-name mapping.
 */
package net.solrarel.data.model.remote

data class BalancesAndTickers(
    val balances: List<Balance>,
    val tickers: List<Ticker>,
)
