/*
 * Names two screen sizes, SMALL and BIG, as a fixed set of choices.
 */
package net.solrarel.app.tradeview.data

enum class TradeviewDataScreenSize {
    SMALL,
    BIG
}
