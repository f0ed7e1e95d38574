package net.solrarel.app.quickbuy

import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.di2.AppModule
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment
import net.solrarel.app.paymentmethod.add.AddPaymentMethodViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import net.solrarel.data.model.remote.payment.PaymentMethodType
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import com.squareup.picasso.PicassoProvider
import stubs.backend.Codes
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment

/**
 * Quick buy from MainActivity's central action button, after login and PIN.
 */
class QuickBuyJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** The tester's settings: a QA environment and (debug device-service setting) Google services, which the Robolectric device does not report. */
    @Before
    fun googleServices() {
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
    }

    @Test
    fun quickBuyQuotesTheTypedAmountAndOffersToAddACard() {
        // QB1, QB3: central button → Quick buy → BTC; 50 typed on the keypad is quoted in BTC at the ticker;
        // with no card yet, "new payment method" lists the ways to pay that the backend offers.
        // Buying needs 2FA on; this user turned it on (elsewhere) after logging in on this device.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        waitFor { main.viewModel.state.value?.takeIf { !it.isLoading }?.data } // the home data: the currencies the picker's choice is looked up in
        click(waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() })
        click(main.findViewById(R.id.bgQuickBuy))
        val picker = waitForFragment<CurrencyPickerFragment>(main)
        val pickerModel = ViewModelProvider(picker)[CurrencyPickerViewModel::class.java]
        pickerModel.onCurrencySelected(waitFor { pickerModel.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("btc", true) } })

        val quickBuy = waitForFragment<QuickBuyFragment>(main)
        val model = ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java]
        waitFor { model.data.value?.takeIf { !it.isLoading }?.data }
        "50".forEach { key(quickBuy.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }
        val quote = waitFor { model.valueData.value?.takeIf { it.counterAmount.any { c -> c in '1'..'9' } } }
        assertEquals(listOf("USD", "50", "BTC"), listOf(quote.baseCode, quote.baseAmount, quote.counterCode))
        assertTrue(seenOk("GET /api/mobile/internal/users/me/payments/v2/types/"))

        click(quickBuy.requireView().findViewById(R.id.lNewPaymentMethod))
        val add = waitForFragment<AddPaymentMethodFragment>(main)
        val types = waitFor { ViewModelProvider(add)[AddPaymentMethodViewModel::class.java].data.value?.takeIf { !it.isLoading }?.data?.items?.takeIf { it.isNotEmpty() } }
        assertEquals(listOf(PaymentMethodType.CREDIT_CARD, PaymentMethodType.PAY_PAL), types.map { it.paymentMethodType }.sorted())
    }
}
