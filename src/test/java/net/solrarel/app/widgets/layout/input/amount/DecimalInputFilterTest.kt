package net.solrarel.app.widgets.layout.input.amount

import android.app.Application
import android.text.SpannedString
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** What an amount field accepts while typing: digits, one separator, at most the allowed decimals. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecimalInputFilterTest {

    private val filter = DecimalInputFilter(2, ',')

    /** Types [input] at the end of [text]; null accepts it, "" rejects it, anything else replaces it. */
    private fun type(text: String, input: String) =
        filter.filter(input, 0, input.length, SpannedString(text), text.length, text.length)

    @Test
    fun digitsUpToThePrecisionAreAccepted() {
        assertNull(type("12,3", "4"))
    }

    @Test
    fun aDigitBeyondThePrecisionIsRejected() {
        assertEquals("", type("12,34", "5"))
    }

    @Test
    fun aSeparatorBeforeAnyDigitIsRejected() {
        assertEquals("", type("", ","))
    }

    @Test
    fun aTypedDotBecomesTheLocaleSeparator() {
        assertEquals(",", type("12", "."))
    }

    @Test
    fun nonAsciiDigitsCountAsDigits() {
        assertNull(type("1", "\u0662"))
    }
}
