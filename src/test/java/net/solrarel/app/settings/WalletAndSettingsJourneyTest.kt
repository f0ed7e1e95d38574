package net.solrarel.app.settings

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.portfolio.deposit.DepositCryptoFragment
import net.solrarel.app.tier.TierFragment
import net.solrarel.common.deposit.crypto.DepositCryptoViewModel
import net.solrarel.common.tier.TierViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.junit.Before
import com.squareup.picasso.PicassoProvider
import stubs.backend.Codes

/**
 * After login and PIN: a crypto deposit address (DP3) and the account status (ST5),
 * each from MainActivity's tabs and action button.
 */
class WalletAndSettingsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    private fun viewWithDescription(main: MainActivity, description: String): View? =
        ArrayList<View>().also { main.window.decorView.findViewsWithText(it, description, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull()

    private fun click(screen: Fragment, id: Int) = screen.requireView().findViewById<View>(id).performClick().also { idle() }

    @Test
    fun depositPickedCryptoShowsItsWalletAddress() {
        // DP3: the central action button → Deposit → pick BTC in the currency picker → the BTC deposit address.
        // Deposits need 2FA on; this user turned it on (elsewhere) after logging in on this device.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        waitFor { viewWithDescription(main, "central_action_button") }.performClick()
        idle()
        main.findViewById<View>(R.id.bgDeposit).performClick()
        idle()

        val picker = waitForFragment<CurrencyPickerFragment>(main)
        val pickerModel = ViewModelProvider(picker)[CurrencyPickerViewModel::class.java]
        val btc = waitFor { pickerModel.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("btc", true) } }
        pickerModel.onCurrencySelected(btc)

        val deposit = waitForFragment<DepositCryptoFragment>(main)
        val viewModel = ViewModelProvider(deposit)[DepositCryptoViewModel::class.java]
        val state = waitFor { viewModel.getState().value.takeIf { !it.isLoading } }
        assertTrue(state.addressValue, state.addressValue.startsWith("bc1q"))
        assertTrue(seenOk("GET /api/mobile/v1/wallets/"))
    }

    @Test
    fun accountStatusShowsTheUsersTier() {
        // ST5: Settings → Account status shows the tier the backend holds (level one here) and its limits.
        backend.addUser("a@b.c", "Pass-word-1").tier = "tier_one"
        val main = unlockedMain()
        val settings = waitForFragment<SettingsFragment>(main)
        click(settings, R.id.lAccountStatus)

        val tier = waitForFragment<TierFragment>(main)
        val viewModel = ViewModelProvider(tier)[TierViewModel::class.java]
        val state = waitFor { viewModel.state.value.takeIf { !it.isLoading } }
        assertTrue(state.isTierLevelOne)
        assertEquals("\$50,000.00", state.depositLeft)
        assertTrue(seenOk("GET /api/mobile/internal/compliance/tiers/tier-information-config/"))
    }
}
