/*
 * Lists the states a QuotePrice can report, and QuotePrice parcels each one by its name.
 */
package net.solrarel.data.model.remote.dustliquidation

enum class QuotePriceStatus {
    NEW,
    IN_PROGRESS,
    SKIPPED,
    COMPLETED,
    FAILED
}
