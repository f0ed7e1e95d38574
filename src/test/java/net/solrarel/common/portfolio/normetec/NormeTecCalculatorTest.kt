/*
 * Feeds NormeTecCalculator a currency parsed by Gson and a list of asset items. Only
 * counterBalanceValue and selected carry meaning in these items. The test expects the count of
 * selected items and their sum formatted in that currency. The default locale is pinned to US for
 * each test and restored afterwards, because the formatted text depends on it.
 */
package net.solrarel.common.portfolio.normetec

import com.google.gson.Gson
import java.math.BigDecimal
import java.util.Locale
import net.solrarel.data.model.remote.Currency
import normetec.NormeTecAssetItem
import normetec.NormeTecDataList
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

/** The small-balance conversion summary: how many assets are selected and what they are worth together. */
class NormeTecCalculatorTest {

    private lateinit var previousLocale: Locale

    @Before
    fun setLocale() {
        previousLocale = Locale.getDefault()
        // US formatting gives "€1.75" with a point as the decimal separator.
        Locale.setDefault(Locale.US)
    }

    @After
    fun restoreLocale() = Locale.setDefault(previousLocale)

    private fun asset(value: String, selected: Boolean) = NormeTecAssetItem(
        externalId = value, currencyLogo = "", name = "", counterBalance = "", counterBalanceValue = BigDecimal(value),
        balanceBaseText = "", currencySymbol = "", currencyCode = "", selected = selected,
    )

    @Test
    fun onlySelectedAssetsAreCountedAndSummedInTheQuoteCurrency() {
        val eur = Gson().fromJson("""{"code":"EUR","decimals":2}""", Currency::class.java)
        // Selected 0.5 + 1.25 = 1.75 over 2 items; the unselected 3 is left out.
        val result = NormeTecCalculator().calculate(eur, listOf(asset("0.5", true), asset("3", false), asset("1.25", true)))
        assertEquals(NormeTecDataList(2, "€1.75"), result)
    }
}
