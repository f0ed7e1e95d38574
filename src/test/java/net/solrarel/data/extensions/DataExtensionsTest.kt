/*
 * Checks the shared extensions with plain JUnit: BigDecimal zero tests and rounding, country code
 * to flag, optional prefixing, date parsing with UTC and fallback, and Calendar end of day.
 */
package net.solrarel.data.extensions

import java.math.BigDecimal
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The number, date and country-code helpers the data and screen layers share. */
class DataExtensionsTest {

    @Test
    fun zeroChecksIgnoreTheScale() {
        // "0.00" has scale 2 yet counts as zero, so the check compares values rather than using
        // equals, which would also compare scale.
        assertTrue(BigDecimal("0.00").isZero())
        assertFalse(BigDecimal("0.00").isNotZero())
    }

    @Test
    fun roundingDownFloorsTowardNegativeInfinity() {
        // Both helpers floor: 1.239 becomes 1.23, and -1.231 becomes -1.24, not -1.23, so negative
        // values move away from zero.
        assertEquals(BigDecimal("1.23"), BigDecimal("1.239").roundDownToScale(2))
        assertEquals(BigDecimal("-1.24"), BigDecimal("-1.231").truncateToScale(2))
    }

    @Test
    fun twoLetterCountryCodeBecomesItsFlag() {
        assertEquals("\uD83C\uDDE9\uD83C\uDDEA", "de".countryCodeToFlagEmoji())
    }

    @Test
    fun otherCountryCodesComeBackUnchanged() {
        // Only a two-letter code is turned into a flag; three letters or a digit leave the input
        // as it was.
        assertEquals("deu", "deu".countryCodeToFlagEmoji())
        assertEquals("d1", "d1".countryCodeToFlagEmoji())
    }

    @Test
    fun prefixIsAddedOnlyToAPresentValue() {
        assertEquals("+4912", prefixIfPresent("12", "+49"))
        assertEquals(null, prefixIfPresent(null, "+49"))
    }

    @Test
    fun dateIsParsedInUtcWhenAsked() {
        // 86,400,000 ms is exactly one day after the epoch, which holds only when the date is read
        // in UTC.
        assertEquals(86_400_000L, "1970-01-02".parseDateMillis("yyyy-MM-dd", applyUTCTimezone = true))
    }

    @Test
    fun unparsableDateFallsBackToNow() {
        val before = System.currentTimeMillis()
        // An unparsable date does not throw; the result must fall between the two clock readings
        // taken around the call.
        val parsed = "not a date".parseDateMillis("yyyy-MM-dd")
        assertTrue(parsed >= before && parsed <= System.currentTimeMillis())
    }

    @Test
    fun endOfDayIsTheLastWholeSecond() {
        val calendar = Calendar.getInstance().apply { set(2024, Calendar.MARCH, 5, 8, 30, 12) }
        calendar.setEndOfDay()
        // The day stays the 5th and the time becomes 23:59:59 with milliseconds reset to 0.
        assertEquals(listOf(5, 23, 59, 59, 0), listOf(Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND).map(calendar::get))
    }
}
