/*
 * Parses and adjusts dates with SimpleDateFormat and Calendar.
 */
package net.solrarel.data.extensions

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Null or unparseable input yields the current time; the pattern is read in UTC only when
 * applyUTCTimezone is set, otherwise in the default zone.
 */
fun String?.parseDateMillis(
    format: String,
    applyUTCTimezone: Boolean = false
): Long {
    val formatter = SimpleDateFormat(format, Locale.getDefault())
    if (applyUTCTimezone) {
        formatter.timeZone = TimeZone.getTimeZone("UTC")
    }
    return try {
        formatter.parse(this ?: "")
    } catch (ex: ParseException) {
        // Fall back to the current time
        Date()
    }.time
}

/**
 * Keeps the calendar's date and sets its time to 23:59:59.000.
 */
fun Calendar.setEndOfDay() {
    set(Calendar.HOUR_OF_DAY, 23)
    set(Calendar.MINUTE, 59)
    set(Calendar.SECOND, 59)
    set(Calendar.MILLISECOND, 0)
}
