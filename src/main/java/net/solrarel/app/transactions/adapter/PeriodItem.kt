package net.solrarel.app.transactions.adapter

/**
 * A period heading in the transaction list, e.g. this month or a month name.
 */
data class PeriodItem(
    val title: String
) : TransactionListItem()
