package net.solrarel.app.misc

import android.view.View
import androidx.lifecycle.ViewModelProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.featureblocked.FeatureBlockedFragment
import net.solrarel.app.featureblocked.FeatureBlockedViewModel
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.updateapp.UpdateAppFragment
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.onboarding.twofa.TwoFaFragment
import net.solrarel.app.widgets.FullScreenDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import stubs.backend.Codes

/**
 * The main shell's gates (ref/jobs.md section 15), after login and PIN.
 */
class MiscJourneyTest : AppJourneyTest() {

    @Test
    fun blockedWithdrawalsShowWhatTheUserMustDoFirst() {
        // MS6: withdrawals are turned off for this user until a step is done; the central button's Withdraw shows
        // the blocked-feature screen with that step instead of the currency picker.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        user.blockedFeatures["withdraw"] = "Confirm your address"
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret() // withdrawals need 2FA on, turned on after this login
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<View>(R.id.bgWithdraw).performClick()
        idle()

        val blocked = waitForFragment<FeatureBlockedFragment>(main)
        val state = waitFor { ViewModelProvider(blocked)[FeatureBlockedViewModel::class.java].state.value?.data }
        assertEquals(listOf("Confirm your address"), state.items.map { it.title })
        val shown = waitFor { visibleTexts(blocked.requireView()).takeIf { "Withdrawals" in it } }
        assertTrue(shown.toString(), "Withdrawals not available" in shown)
    }

    @Test
    fun anUnsupportedVersionMustBeUpdatedFromTheStore() {
        // MS5: the backend no longer supports this app version; after the PIN the home data brings the update screen
        // with the backend's text, and its button opens the store listing the backend links to.
        backend.addUser("a@b.c", "Pass-word-1")
        backend.state().minimumAppVersion = "9999.0"
        val main = unlockedMain()
        val update = waitForFragment<UpdateAppFragment>(main)
        val shown = waitFor { visibleTexts(update.requireView()).takeIf { "This version is no longer supported. Update the app to go on." in it } }
        update.requireView().findViewById<View>(R.id.btnUpdateApp).performClick()
        idle()
        assertEquals(shown.toString(), "market://details?id=net.solrarel.app", shadowOf(main).nextStartedActivity?.data?.toString())
    }

    @Test
    fun withoutTwoFaAWithdrawalAsksToTurnItOnFirst() {
        // MS7: a user without 2FA taps Withdraw: the secure-account gate asks for 2FA, and its button opens the 2FA setup.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<View>(R.id.bgWithdraw).performClick()
        idle()
        val gate = waitForFragment<FullScreenDialogFragment>(main)
        val shown = visibleTexts(gate.requireView())
        assertTrue(shown.toString(), main.getString(R.string.get_verified_disabled_2fa_title) in shown)
        gate.requireView().findViewById<View>(R.id.bPositiveAction).performClick()
        idle()
        waitForFragment<TwoFaFragment>(main)
        assertTrue(main.supportFragmentManager.fragments.none { it is FullScreenDialogFragment || it is CurrencyPickerFragment })
    }
}
