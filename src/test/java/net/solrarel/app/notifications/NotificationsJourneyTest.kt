package net.solrarel.app.notifications

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.SettingsViewModel
import net.solrarel.app.settings.notifications.NotificationsFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel
import net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment
import net.solrarel.app.tradingpairs.TradingPairsFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import stubs.backend.Store

/** Settings → Alerts and notifications after login and PIN: push preferences (NT4) and price alerts (NT6, NT5). */
class NotificationsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
        user = backend.addUser("a@b.c", "Pass-word-1")
    }

    private lateinit var user: Store.User

    /** The list row (the RecyclerView's child) that holds the text [text]. */
    private fun row(root: View, text: String): View? {
        fun find(view: View): View? = when {
            view is TextView && view.text?.toString() == text -> view
            view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        var row = find(root) ?: return null
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun notifications(main: MainActivity): NotificationsFragment {
        val settings = waitForFragment<SettingsFragment>(main)
        waitFor { settings.takeIf { ViewModelProvider(it)[SettingsViewModel::class.java].state.value?.userInfo != null } }
        settings.requireView().findViewById<View>(R.id.lAlerts).performClick()
        return waitForFragment<NotificationsFragment>(main)
    }

    @Test
    fun turningOffCryptoDepositPushesIsSaved() {
        // NT4: the preferences list the backend's types, each on; switching "Crypto deposits" off is saved.
        val screen = notifications(unlockedMain())
        waitFor { row(screen.requireView(), "Crypto deposits") }.findViewById<View>(R.id.swSwitch).performClick()
        waitFor { true.takeIf { user.pushSettings[4] == false } }
        assertEquals(true, user.pushSettings[5])
    }

    @Test
    fun addedPriceAlertIsListedThenRemoved() {
        // NT6, NT5: Price alerts → Add alert → pair EUR/USD → 2 (above $1.0833) → listed; its remove button deletes it.
        val main = unlockedMain()
        val screen = notifications(main)
        waitFor { screen.requireView().findViewById<RecyclerView>(R.id.rvNotifications).adapter?.itemCount?.takeIf { it > 5 } }
        screen.requireView().findViewById<RecyclerView>(R.id.rvNotifications).scrollToPosition(5)
        waitFor { row(screen.requireView(), "Price alerts") }.performClick()
        val alerts = waitForFragment<PriceAlertsFragment>(main)
        alerts.requireView().findViewById<View>(R.id.bAddAlert).performClick()
        val picker = waitForFragment<TradingPairsFragment>(main)
        waitFor { row(picker.requireView(), "EUR /USD") }.performClick()

        val add = waitForFragment<AddPriceAlertFragment>(main)
        waitFor { ViewModelProvider(add)[AddPriceAlertViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data }
        key(add.requireView(), "2").performClick()
        assertEquals("2", add.requireView().findViewById<TextView>(R.id.tvPrice).text.toString())
        assertEquals("Notifications create price alert price: \$1.08330", add.requireView().findViewById<TextView>(R.id.tvCurrentPrice).text.toString())
        add.requireView().findViewById<View>(R.id.bAddAlert).performClick()
        waitForFragment<PayloadBottomSheetDialog>(main).requireView().findViewById<View>(R.id.bAction).performClick()

        val listed = waitFor { row(alerts.requireView(), "Price alert above \$2.00000") }
        assertEquals("eurusd", user.priceAlerts.single().get("pair").asString)
        listed.findViewById<View>(R.id.ivRemove).performClick()
        waitFor { true.takeIf { user.priceAlerts.isEmpty() } }
        assertTrue(backend.requests().any { it.startsWith("PATCH /api/mobile/internal/users/own/push/notifications/attribute/") })
    }
}
