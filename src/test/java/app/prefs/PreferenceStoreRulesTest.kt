/*
 * Tests PreferenceStore on Robolectric SharedPreferences, using a main "prefs" file and a separate
 * "debug" file that holds the chosen server environment. Each test checks one rule: the defaults
 * for unset values, what clearPreferences keeps, or that values stored under different keys do not
 * overwrite each other.
 */
package app.prefs

import android.app.Application
import android.content.Context
import app.user.ServerEnvironment
import net.solrarel.appdomain.model.TradeScreenSubType
import net.solrarel.data.model.local.enums.ChartIntervalType
import net.solrarel.data.model.local.enums.SelectedPaymentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored settings' rules: defaults, what survives a wipe, and values kept apart per key. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferenceStoreRulesTest {

    private val context = RuntimeEnvironment.getApplication()
    /**
     * Held in its own field so tests can write the environment key directly, without going through
     * the store.
     */
    private val debugPrefs = context.getSharedPreferences("debug", Context.MODE_PRIVATE)
    private val store = PreferenceStore(context.getSharedPreferences("prefs", Context.MODE_PRIVATE), debugPrefs)

    @Test
    fun privacyConsentCountsAsGivenUntilRefused() {
        assertTrue(store.hasPrivacyConsent)
        store.setPrivacyConsent(false)
        assertFalse(store.hasPrivacyConsent)
    }

    @Test
    fun pinAttemptsReadTheCallersDefaultUntilACountIsStored() {
        // The fallback is the caller's argument, not a fixed value: 3 comes back until 1 is
        // stored.
        assertEquals(3, store.getPinCodeAttempts(3))
        store.setPinCodeAttempts(1)
        assertEquals(1, store.getPinCodeAttempts(3))
    }

    @Test
    fun clearingPreferencesKeepsTheChosenEnvironment() {
        // commit writes synchronously, so the store sees the value straight away.
        debugPrefs.edit().putString("pref_environment", ServerEnvironment.FRONT_QA.value).commit()
        store.pinCode = "1234"
        store.clearPreferences()
        // After the wipe the PIN reads as an empty string, while the environment in the debug file
        // survives.
        assertEquals("", store.pinCode)
        assertEquals(ServerEnvironment.FRONT_QA, store.getEnvironment())
    }

    @Test
    fun unknownEnvironmentFallsBackToProduction() {
        // Any stored name that matches no ServerEnvironment value reads as PRODUCTION.
        debugPrefs.edit().putString("pref_environment", "nowhere").commit()
        assertEquals(ServerEnvironment.PRODUCTION, store.getEnvironment())
    }

    @Test
    fun unsetChoicesReadTheirDefaults() {
        assertEquals("btcusd", store.selectedTradingPair)
        assertEquals(ChartIntervalType.HOUR1, store.chartIntervalType)
        assertEquals(SelectedPaymentType.NONE, store.getPaymentType())
        assertEquals(TradeScreenSubType.INSTANT, store.tradeBuyType)
        assertEquals(emptyList<String>(), store.getFavoritesOrder())
        assertTrue(store.isBalanceVisible)
    }

    @Test
    fun favoritesKeepTheirSavedOrder() {
        store.setFavoritesOrder(listOf("ethusd", "btcusd", "adaeur"))
        assertEquals(listOf("ethusd", "btcusd", "adaeur"), store.getFavoritesOrder())
    }

    @Test
    fun buyAndSellTradeTypesAreKeptApart() {
        store.tradeBuyType = TradeScreenSubType.LIMIT
        store.tradeSellType = TradeScreenSubType.STOP
        assertEquals(TradeScreenSubType.LIMIT, store.tradeBuyType)
        assertEquals(TradeScreenSubType.STOP, store.tradeSellType)
    }

    @Test
    fun cardPayPalAndBankSelectionsAreKeptApart() {
        // setTextValue, setName and setText each write their own key, and clearName removes only
        // its own, which then reads null.
        store.setTextValue("card-1")
        store.setName("paypal-1")
        store.setText("bank-1")
        store.clearName()
        assertEquals("card-1", store.getTextValue())
        assertNull(store.getName())
        assertEquals("bank-1", store.getText())
    }
}
