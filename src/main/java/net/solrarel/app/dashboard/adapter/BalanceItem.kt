/*
 * Plain value holder for a dashboard balance row: balance text and display flags.
 */
package net.solrarel.app.dashboard.adapter

data class BalanceItem(
    val showBalance: Boolean,
    val balance: String,
    val showQuickBuy: Boolean,
    val isUserVerified: Boolean
)
