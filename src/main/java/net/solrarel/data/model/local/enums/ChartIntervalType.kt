/*
 * Lists chart intervals, each pairing a label, a string code, a length in seconds and a coarse
 * TransactionIntervalType unit.
 */
package net.solrarel.data.model.local.enums

import net.solrarel.data.model.remote.TransactionIntervalType

@Suppress("MagicNumber", "unused")
enum class ChartIntervalType(val typeName: String, val value: String, val apiInterval: Int, val type: TransactionIntervalType) {

    /**
     * apiInterval is the length in seconds, so MIN15 is 15 × 60 = 900. value counts minutes up to
     * HOUR12 (12 × 60 = 720), then DAY1 and DAY3 switch to a day suffix.
     */
    MIN1 ("1 min", "1", 60, TransactionIntervalType.MINUTE),
    MIN3("3 min", "3", 180, TransactionIntervalType.MINUTE),
    MIN5("5 min", "5", 300, TransactionIntervalType.MINUTE),
    MIN15("15 min", "15", 900, TransactionIntervalType.MINUTE),
    MIN30("30 min", "30", 1800, TransactionIntervalType.MINUTE),
    HOUR1("1 hour", "60", 3600, TransactionIntervalType.HOUR),
    HOUR2("2 hours", "120", 7200, TransactionIntervalType.HOUR),
    HOUR4("4 hours", "240", 14400, TransactionIntervalType.HOUR),
    HOUR6("6 hours", "360", 21600, TransactionIntervalType.HOUR),
    HOUR12("12 hours", "720", 43200, TransactionIntervalType.HOUR),
    DAY1("1 day", "1D", 86400, TransactionIntervalType.DAY),
    DAY3("3 days", "3D", 259200, TransactionIntervalType.DAY)
}
