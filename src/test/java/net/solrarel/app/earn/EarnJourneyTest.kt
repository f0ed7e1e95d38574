package net.solrarel.app.earn

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.earn.details.EarnDetailsFragment
import net.solrarel.app.earn.entry.StakingEntryFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.portfolio.PortfolioFragment
import net.solrarel.common.earn.details.EarnDetailsViewModel
import net.solrarel.common.earn.entry.EarnEntryViewModel
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric

/**
 * Earn from the Wallet tab after login, PIN and 2FA: the products (EA1), one asset's details (EA2),
 * staking an amount (EA4) and opting in to and out of lending (EA3).
 */
class EarnJourneyTest : AppJourneyTest() {

    private val user by lazy { backend.addUser("a@b.c", "Pass-word-1") }

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** Earn needs 2FA on: this user turned it on (elsewhere) after logging in on this device; opens Earn → [asset]'s details. */
    private fun earnDetailsOf(asset: String): Pair<MainActivity, EarnDetailsFragment> {
        val main = unlockedMainWithTwoFa(user)
        waitForFragment<PortfolioFragment>(main).requireView().findViewById<View>(R.id.tvEarn).performClick()
        val earn = waitForFragment<EarnFragment>(main)
        var row: View = waitFor { textView(earn.requireView(), asset) }
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val details = waitForFragment<EarnDetailsFragment>(main)
        waitFor { ViewModelProvider(details)[EarnDetailsViewModel::class.java].getState().value?.takeIf { !it.isLoading }?.data }
        return main to details
    }

    private fun textView(view: View, text: String): View? = when {
        view is TextView && view.text?.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun stakeEtherFromEarn() {
        // EA1, EA2, EA4: Earn lists Ether at 3.2%; its details offer the 4 ETH the user holds; Stake → 1 ETH, terms → confirm.
        val (main, details) = earnDetailsOf("Ether")
        assertTrue(visibleTexts(details.requireView()).containsAll(listOf("Ξ4.00000000", "3.2%", "Stake")))
        details.requireView().findViewById<View>(R.id.bAction).performClick()

        val entry = waitForFragment<StakingEntryFragment>(main)
        waitFor { ViewModelProvider(entry)[EarnEntryViewModel::class.java].stateLiveData.value?.takeIf { !it.isLoading }?.data }
        key(entry.requireView(), "1").performClick()
        entry.requireView().findViewById<View>(R.id.cbBsTerms).performClick()
        val confirm = entry.requireView().findViewById<View>(R.id.bConfirm)
        assertTrue(confirm.isEnabled)
        confirm.performClick()

        waitForFragment<PayloadBottomSheetDialog>(main)
        assertTrue(seenOk("POST /api/mobile/internal/users/me/earn/subscribe/"))
        assertEquals("1", user.earning["eth"]?.toPlainString())
    }

    @Test
    fun lendBitcoinThenOptOut() {
        // EA3: Bitcoin's details → Lend opts in; the details then show the 0.5 BTC lent and an opt-out.
        val (_, details) = earnDetailsOf("Bitcoin")
        details.requireView().findViewById<View>(R.id.bAction).performClick()
        val optOut = waitFor { details.requireView().findViewById<View>(R.id.tvOptOut).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(visibleTexts(details.requireView()).contains("₿0.50000000"))
        assertTrue("btc" in user.earnOptIn)

        optOut.performClick()
        waitFor { true.takeIf { "btc" !in user.earnOptIn } }
        assertTrue(seenOk("POST /api/mobile/internal/users/me/earn/optout/"))
    }

    @Test
    fun refusedOptOutStopsLoading() {
        // EA3: Bitcoin is lent, then opted out elsewhere; Opt out here is refused ("Already opted out.") and the details
        // stop loading.
        val (_, details) = earnDetailsOf("Bitcoin")
        details.requireView().findViewById<View>(R.id.bAction).performClick()
        val optOut = waitFor { details.requireView().findViewById<View>(R.id.tvOptOut).takeIf { it.visibility == View.VISIBLE } }
        user.earnOptIn.remove("btc")
        optOut.performClick()
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/me/earn/optout/") && it.endsWith("-> 400") } }
        waitFor { ViewModelProvider(details)[EarnDetailsViewModel::class.java].getState().value?.takeIf { !it.isLoading } }
    }
}
