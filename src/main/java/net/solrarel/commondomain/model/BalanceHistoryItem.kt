/*
 * Pairs a balance, kept as text, with its timestamp in seconds.
 */
package net.solrarel.commondomain.model

data class BalanceHistoryItem(val timestampInSec: Long, val balance: String)
