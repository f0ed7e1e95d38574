/*
 * Parses and formats timestamps in one millisecond pattern with a numeric offset.
 */
package app.net2

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

object DateTimeUtils {
    /**
     * Parsed values are converted to UTC, but formatDateTime prints in the given value's own zone.
     */
    private val dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        .withZone(DateTimeZone.UTC)

    fun parseDateTime(time: String): DateTime =
        DateTime.parse(time, dateTimeFormatter)

    fun formatDateTime(dateTime: DateTime): String =
        dateTime.toString("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
}
