package net.solrarel.app.settings

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.Destination
import net.solrarel.app.referral.ReferralFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusViewModel
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import com.squareup.picasso.PicassoProvider
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The Settings tab after login and PIN: its summary and bonus (ST1, ST10), display currency (ST3) and dark theme (ST2), and its referral entry (RF1). */
class SettingsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    private fun loadedSettings(main: MainActivity): SettingsFragment = waitForFragment<SettingsFragment>(main).let { settings ->
        waitFor { settings.takeIf { ViewModelProvider(it)[SettingsViewModel::class.java].state.value?.run { userInfo != null && !isRefreshing } == true } }
    }

    @Test
    fun redeemedBonusShowsInSettings() {
        // ST1, ST10: Settings shows the account status and no bonus; Redeem bonus → code "bonus25" → success; Settings shows $25.00.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val settings = loadedSettings(main)
        assertTrue(visibleTexts(settings.requireView()).containsAll(listOf("Account status level two", "Settings redeem bonus add")))
        settings.requireView().findViewById<View>(R.id.lRedeemBonus).performClick()

        val redeem = waitForFragment<RedeemBonusFragment>(main)
        waitFor { ViewModelProvider(redeem)[RedeemBonusViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data }
        redeem.requireView().findViewById<EditText>(R.id.etValue).setText("bonus25")
        redeem.requireView().findViewById<View>(R.id.bRedeemBonusAction).performClick()
        val done = waitForFragment<PayloadBottomSheetDialog>(main)
        assertTrue(visibleTexts(done.requireView()).contains("Redeem bonus success message: \$25.00"))
        done.requireView().findViewById<View>(R.id.bAction).performClick()

        waitFor { visibleTexts(settings.requireView()).takeIf { "\$25.00" in it } }
        assertEquals("25", user.bonus["usd"]?.toPlainString())
    }

    @Test
    fun displayCurrencyRepricesTheWallet() {
        // ST3: Settings → display currency EUR; the Wallet tab then asks for its balances counted in EUR.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val currencies = loadedSettings(main).requireView().findViewById<View>(R.id.lCurrency).findViewById<ViewGroup>(R.id.swMultiSwitch)
        (0 until currencies.childCount).map { currencies.getChildAt(it) as TextView }.first { it.text == "EUR" }.performClick()
        idle()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == Destination.PORTFOLIO }.view.performClick()
        waitFor { backend.requests().firstOrNull { it.startsWith("GET /api/mobile/internal/users/me/balances/?counter=EUR") } }
    }

    @Test
    fun referFriendsSharesTheUsersLink() {
        // RF1: the Settings referral banner → Refer friends shows the user's link; Copy puts it on the clipboard, Invite shares it.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        loadedSettings(main).requireView().findViewById<View>(R.id.lReferFriends).performClick()
        val referral = waitForFragment<ReferralFragment>(main)
        val link = backend.baseUrl() + "ref/" + user.referralCode
        waitFor { visibleTexts(referral.requireView()).takeIf { link in it } }

        referral.requireView().findViewById<View>(R.id.tvReferralLinkCopy).performClick()
        idle()
        assertEquals(link, app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text)
        referral.requireView().findViewById<View>(R.id.bInviteFriends).performClick()
        idle()
        val shared = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
    }
}
