package net.solrarel.app.notifications

import android.Manifest
import android.app.Notification
import android.content.pm.PackageInfo
import android.os.Bundle
import android.app.NotificationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppActivity
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.notificationsetup.NotificationSetupFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.SettingsViewModel
import net.solrarel.app.settings.notifications.NotificationsFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertFragment
import net.solrarel.app.settings.notifications.addpricealert.AddPriceAlertViewModel
import net.solrarel.app.settings.notifications.pricealerts.PriceAlertsFragment
import net.solrarel.app.tradingpairs.TradingPairsFragment
import net.solrarel.app.webview.MobileWebViewDialogFragment
import net.solrarel.app.webview.WebViewWrapper
import net.solrarel.app.withdrawal.confirmsca.WithdrawalConfirmScaFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import stubs.backend.Store

/**
 * Settings → Alerts and notifications after login and PIN: push preferences (NT4) and price alerts (NT6, NT5);
 * pushes and their targets (NT1), the device's push token (NT2) and the "allow notifications" prompt (NT3).
 */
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

    /** The Compose node tagged [tag] under [view]. */
    private fun composeNode(view: View, tag: String): SemanticsNode? = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeNode(view.getChildAt(it), tag) }
        else -> null
    }

    /** The push service as the system starts it. */
    private fun pushService() = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()

    private fun tokensSent() = backend.state().events().filter { it[0] == user.id && it[1] == "push_token" }.map { it[2].substringAfter(':') }

    @Test
    fun pushTokenIsSentNowOrOnceUnlocked() {
        // NT2: a token that arrives while the app is unlocked is sent at once; after Lock app, a new token waits for the PIN.
        val main = unlockedMain()
        waitFor { true.takeIf { seenOk("GET /api/mobile/internal/users/own/") } }
        val service = pushService()
        service.onNewToken("token-1")
        waitFor { tokensSent().takeIf { it == listOf("token-1") } }
        assertEquals("token-1", user.pushToken)

        val settings = waitForFragment<SettingsFragment>(main)
        settings.requireView().findViewById<View>(R.id.bLockApp).performClick()
        val unlock = waitForFragment<PinUnlockFragment>(main)
        service.onNewToken("token-2")
        idle()
        Thread.sleep(300)
        idle()
        assertEquals(listOf("token-1"), tokensSent())
        enterPin(unlock, "123456")
        waitFor { tokensSent().takeIf { it == listOf("token-1", "token-2") } }
    }

    /** A push as FCM hands it to the service: its notification's title and body, and its data. */
    private fun push(title: String, body: String, data: Map<String, String>) = RemoteMessage(Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.n.title", title)
        putString("gcm.n.body", body)
        data.forEach { (key, value) -> putString(key, value) }
    })

    /** Taps the notification titled [title]: the launcher starts, the PIN unlocks, and the main screen opens. */
    private fun tap(title: String): MainActivity {
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .single { it.extras.getString(Notification.EXTRA_TITLE) == title }
        notification.contentIntent.send()
        val launcher = Robolectric.buildActivity(AppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        return main
    }

    @Test
    fun pushesOpenTheirTargetsWhenTapped() {
        // NT1: a marketing push and an authorization request's push are shown as notifications; a tap on the first
        // opens its page in the app, a tap on the second the request the backend holds.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" }) // the device's WebView
        unlockedMain()
        waitFor { true.takeIf { seenOk("GET /api/mobile/internal/users/own/") } }
        val request = backend.startWebFiatWithdrawal(user, "250.00", "eur", "DE89370400440532013000")
        val page = "https://www.exchange.example/blog/post"
        val service = pushService()
        service.onMessageReceived(push("New on the blog", "Read the post", mapOf("PUSH-TYPE" to "marketing", "TRACKING_ID" to "t-1", "ACTION_URL" to page, "ACTION_FORCE_WEBVIEW" to "true")))
        service.onMessageReceived(push("Approve your withdrawal", "A withdrawal waits for you", mapOf("PUSH-TYPE" to "authorization", "AUTHORIZATION_REQUEST" to request.id)))

        val web = waitForFragment<MobileWebViewDialogFragment>(tap("New on the blog"))
        val loaded = waitFor { web.view?.findViewById<WebViewWrapper>(R.id.lWebView)?.webView?.let { shadowOf(it).lastLoadedUrl } }
        assertTrue(loaded, loaded.startsWith(page))

        val confirm = waitForFragment<WithdrawalConfirmScaFragment>(tap("Approve your withdrawal"))
        waitFor { confirm.view?.let(::visibleTexts)?.takeIf { "€250" in it && "DE89370400440532013000" in it } }
    }

    @Test
    fun notificationPromptAsksForThePermission() {
        // NT3: with notifications off, the home screen shows the "allow notifications" prompt; Enable asks for the permission.
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val main = unlockedMain()
        val prompt = waitForFragment<NotificationSetupFragment>(main)
        val enable = waitFor { prompt.view?.let { composeNode(it, "enable_button") } ?: prompt.dialog?.window?.decorView?.let { composeNode(it, "enable_button") } }
        enable.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))
    }
}
