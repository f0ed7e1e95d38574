/*
 * Each period maps to the short string held in value.
 */
package net.solrarel.data.model.remote

enum class BalanceHistoryPeriod(val value: String) {
    DAY("1d"),
    WEEK("1w"),
    MONTH("1m"),
    YEAR("1y"),
    ALL("all")
}
