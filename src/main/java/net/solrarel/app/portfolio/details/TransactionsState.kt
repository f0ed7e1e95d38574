/*
 * Holds the transactions screen's header label, active filter title and list rows.
 */
package net.solrarel.app.portfolio.details

import net.solrarel.app.transactions.adapter.TransactionListItem

data class TransactionsState(
    val transactionsLabel: String,
    val filterTitle: String,
    val items: List<TransactionListItem> = emptyList()
)
