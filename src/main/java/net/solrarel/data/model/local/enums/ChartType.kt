/*
 * Lists chart types, each with a readable typeName and a numeric code string.
 */
package net.solrarel.data.model.local.enums

// Representing possible chart types
enum class ChartType(val typeName: String, val value: String) {
    BARS("Bars", "0"),
    CANDLES("Candles", "1"),
    LINES("Lines", "2"),
    AREA("Area", "3"),
    /**
     * Codes jump from 3 to 8 here.
     */
    HA("Heiken Ashi", "8"),
    HOLLOW_CANDLES("Hollow candles", "9"),
    BASELINE("Baseline", "10")
}
