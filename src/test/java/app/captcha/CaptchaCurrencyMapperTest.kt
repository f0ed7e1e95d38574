/*
 * Checks CaptchaCurrencyMapper.currencyForUserType on sample entity names: the INC and bvi names
 * map to USD, SA maps to EUR, and Ltd maps to GBP.
 */
package app.captcha

import org.junit.Assert.assertEquals
import org.junit.Test

/** The account currency the small-balance conversion uses, chosen from the user's company entity. */
class CaptchaCurrencyMapperTest {

    @Test
    fun entityDecidesTheAccountCurrency() {
        assertEquals("USD", CaptchaCurrencyMapper.currencyForUserType("Example INC"))
        assertEquals("USD", CaptchaCurrencyMapper.currencyForUserType("example-bvi"))
        assertEquals("EUR", CaptchaCurrencyMapper.currencyForUserType("Example SA"))
        assertEquals("GBP", CaptchaCurrencyMapper.currencyForUserType("Example Ltd"))
    }

    @Test
    fun unknownOrMissingEntityFallsBackToUsd() {
        // A name outside the known set, or null, still yields USD.
        assertEquals("USD", CaptchaCurrencyMapper.currencyForUserType("Example GmbH"))
        assertEquals("USD", CaptchaCurrencyMapper.currencyForUserType(null))
    }
}
