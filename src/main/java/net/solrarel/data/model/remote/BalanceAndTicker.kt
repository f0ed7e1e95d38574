/*
 * Pairs a Balance with its Ticker, where the ticker may be absent.
 */
package net.solrarel.data.model.remote

data class BalanceAndTicker(val balance: Balance, val ticker: Ticker?)
