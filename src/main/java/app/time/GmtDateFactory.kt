/*
 * Builds GmtDate values from a Calendar. fromEpochMillis supplies a GMT calendar with Locale.ROOT.
 * When millis is null the calendar keeps its current time, so fromEpochMillis() yields the present
 * moment.
 */
package app.time

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay

import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

private val GMT_TIMEZONE: TimeZone = TimeZone.getTimeZone("GMT")

fun nowMillis(): Long = System.currentTimeMillis()

fun fromCalendar(calendar: Calendar, millis: Long?): GmtDate {
    // The time must be set before any fields are read, since every field below reflects it.
    millis?.let(calendar::setTimeInMillis)
    // For the GMT calendar this sum is 0; for a calendar at UTC+2 without daylight saving it is
    // 7,200,000, which is added to the timestamp.
    val timezoneOffset = calendar.get(Calendar.ZONE_OFFSET) + calendar.get(Calendar.DST_OFFSET)
    // Day shift example: Sunday (1) gives (1+5)%7 = 6 and Monday (2) gives 0. The zero-based
    // Calendar.MONTH is passed straight to Month.from.
    return GmtDate(
        seconds = calendar.get(Calendar.SECOND),
        minutes = calendar.get(Calendar.MINUTE),
        hours = calendar.get(Calendar.HOUR_OF_DAY),
        // Shifts Calendar's Sunday-first day index so that Monday becomes 0
        dayOfWeek = WeekDay.from((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7),
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
        dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
        month = Month.from(calendar.get(Calendar.MONTH)),
        year = calendar.get(Calendar.YEAR),
        timestamp = calendar.timeInMillis + timezoneOffset.toLong(),
    )
}

fun fromEpochMillis(
    millis: Long? = null,
): GmtDate =
    fromCalendar(
        Calendar.getInstance(
            GMT_TIMEZONE,
            Locale.ROOT
        ),
        millis
    )
