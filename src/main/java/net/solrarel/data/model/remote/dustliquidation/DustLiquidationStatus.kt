/*
 * States a liquidation can report. Their names are parceled, so renaming one breaks decoding.
 */
package net.solrarel.data.model.remote.dustliquidation

enum class DustLiquidationStatus {
    OPEN,
    REJECTED,
    ACCEPTED,
    IN_PROGRESS,
    COMPLETED,
    PARTIALLY_COMPLETED,
}
