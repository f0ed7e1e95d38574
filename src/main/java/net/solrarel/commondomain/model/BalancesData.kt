/*
 * Carries a balance, its change, and whether that change is positive.
 */
package net.solrarel.commondomain.model

data class BalancesData(
    val balance: String,
    val balanceChange: String,
    val isPositiveBalanceChange: Boolean
)
