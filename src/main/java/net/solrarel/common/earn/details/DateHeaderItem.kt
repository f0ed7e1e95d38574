package net.solrarel.common.earn.details

/**
 * Header row that groups the history entries of one day; date is the day as shown, e.g.
 * "05 March 2024".
 */
data class DateHeaderItem(val date: String) : EarnDetailItem() {
    val title: String
        get() = date
}
