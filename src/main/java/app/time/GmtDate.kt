/*
 * Holds a broken-down GMT date together with a millisecond timestamp. Ordering uses only the
 * timestamp, so two instances with different fields but equal timestamps compare as 0. Data-class
 * equality still checks every field.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

data class GmtDate internal constructor(
    private val seconds: Int,
    private val minutes: Int,
    private val hours: Int,
    private val dayOfWeek: WeekDay,
    private val dayOfMonth: Int,
    private val dayOfYear: Int,
    private val month: Month,
    private val year: Int,
    private val timestamp: Long,
) : Comparable<GmtDate> {

    /**
     * Returns a negative, zero or positive value exactly as Long.compareTo does on the two
     * timestamps.
     */
    fun compareTimestamps(other: GmtDate): Int =
        timestamp.compareTo(other.timestamp)

    override fun compareTo(other: GmtDate): Int =
        compareTimestamps(other)

    override fun toString(): String =
        "GMTDate(seconds=$seconds, minutes=$minutes, hours=$hours, dayOfWeek=$dayOfWeek" +
            ", dayOfMonth=$dayOfMonth, dayOfYear=$dayOfYear, month=$month, year=$year" +
            ", timestamp=$timestamp)"

    companion object {
        /**
         * Built through fromEpochMillis, so it is the GMT date at epoch millisecond 0.
         */
        private val START: GmtDate =
            fromEpochMillis(0)
    }
}
