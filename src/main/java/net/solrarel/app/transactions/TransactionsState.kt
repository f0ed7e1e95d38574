/*
 * An immutable snapshot of the transactions screen: the selected filter and sub-option, the list
 * items, the available filters, and flags for the empty state and the custom-date row.
 */
package net.solrarel.app.transactions

import app.filters.FilterItem
import app.filters.Filters

import net.solrarel.app.transactions.adapter.TransactionListItem
import net.solrarel.commondomain.model.FilterSubItem

data class TransactionsState(
    val filterItem: FilterItem,
    val filterSubItem: FilterSubItem?,
    val items: List<TransactionListItem>,
    val filters: Filters?,
    val areTransactionsEmpty: Boolean,
    val hideCustomFilter: Boolean,
)
