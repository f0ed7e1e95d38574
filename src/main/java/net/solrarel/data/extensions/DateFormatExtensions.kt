/*
 * Formats epoch milliseconds with the given pattern in the default locale and time zone.
 */
package net.solrarel.data.extensions

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun formatMillis(millis: Long, formatter: String): String {
    val sdf = SimpleDateFormat(formatter, Locale.getDefault())
    return sdf.format(Date(millis)).toString()
}
