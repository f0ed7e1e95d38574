package net.solrarel.app.misc

import android.view.View
import android.content.Intent
import android.net.Uri
import com.google.android.material.tabs.TabLayout
import net.solrarel.app.AppActivity
import net.solrarel.app.Destination
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.onboarding.login.LoginFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.portfolio.PortfolioFragment
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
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
import org.junit.Before
import com.squareup.picasso.PicassoProvider
import org.robolectric.Shadows.shadowOf
import stubs.backend.Codes
import android.widget.TextView
import net.solrarel.app.maintenance.MaintenanceFragment
import org.junit.Assert.assertFalse
import ui.help.HelpLinkFragment
import android.view.KeyEvent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.settings.SettingsFragment
import org.robolectric.shadows.ShadowAlertDialog
import net.solrarel.app.newassets.NewAssetsFragment
import net.solrarel.app.pin.pinset.BiometricDialogFragment
import net.solrarel.app.privacy.PrivacyDialogFragment2
import android.content.pm.PackageInfo
import android.webkit.CookieManager
import net.solrarel.app.webview.MobileWebViewDialogFragment
import net.solrarel.app.webview.WebViewWrapper
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.shadows.ShadowWebView

/**
 * The main shell's gates, after login and PIN.
 */
class MiscJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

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
    fun theBlockedScreenClosesOnceTheStepIsDone() {
        // MS6: the user does the step; on refresh the backend lists no prerequisite any more and the screen closes.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        user.blockedFeatures["withdraw"] = "Confirm your address"
        val main = unlockedMainWithTwoFa(user)
        waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<View>(R.id.bgWithdraw).performClick()
        idle()
        val blocked = waitForFragment<FeatureBlockedFragment>(main)
        waitFor { ViewModelProvider(blocked)[FeatureBlockedViewModel::class.java].state.value?.data }
        user.blockedFeatures.remove("withdraw")
        blocked.onRefresh()
        idle()
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is FeatureBlockedFragment } } }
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

    /** A link tapped outside the app opens the launcher; returns the activity the launcher starts. */
    private fun openLink(url: String): Intent {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, AppActivity::class.java)
        val launcher = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
        return waitFor { shadowOf(launcher).nextStartedActivity }
    }

    @Test
    fun ms2_linksFromOutsideAreRoutedWithAndWithoutASession() {
        // MS2: without a session the launcher hands the link to onboarding, whose router opens the login.
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, openLink(backend.baseUrl() + "onboarding/login")).setup().get()
        assertTrue(waitForFragment<LoginFragment>(onboarding).requireView().isShown)
        // With a session, after the PIN, the main screen's router opens the Portfolio tab.
        backend.addUser("a@b.c", "Pass-word-1")
        unlockedMain()
        val main = Robolectric.buildActivity(MainActivity::class.java, openLink(backend.baseUrl() + "account/balance")).setup().get()
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        waitFor { tabs.getTabAt(tabs.selectedTabPosition)?.takeIf { it.tag == Destination.PORTFOLIO } }
        waitFor { main.supportFragmentManager.fragments.firstOrNull { it is PortfolioFragment && it.view?.isShown == true } }
    }

    @Test
    fun theBackendInMaintenanceCoversTheAppUntilItServesAgain() {
        // MS4: the backend goes into maintenance and answers 503 with its message: the next request (the Markets tab)
        // covers the app with the maintenance screen and that message; its button asks again, and once the backend
        // serves again the screen goes and the app is back.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        backend.state().maintenanceMessage = "Back at 10:00 UTC"
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        click(waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.MARKETS } }.view)

        val maintenance = waitForFragment<MaintenanceFragment>(main)
        val container = main.findViewById<View>(R.id.lMaintenanceContainer)
        val message = maintenance.requireView().findViewById<TextView>(R.id.tvMessage)
        assertEquals("Back at 10:00 UTC", waitFor { message.text.toString().takeIf { it.isNotEmpty() } })
        assertTrue(container.isShown && message.isShown && message.width > 0 && message.height > 0)
        val texts = listOf(R.string.maintenance_title, R.string.maintenance_try_again).map { main.getString(it) }
        assertTrue(visibleTexts(maintenance.requireView()).toString(), visibleTexts(maintenance.requireView()).containsAll(texts))

        click(maintenance.requireView().findViewById(R.id.bAction)) // still in maintenance: the screen stays
        val refresh = maintenance.requireView().findViewById<SwipeRefreshLayout>(R.id.lSwipeRefresh)
        waitFor { true.takeIf { backend.requests().any { it.startsWith("GET /api/mobile/internal/market/tickers/v2/ -> 503") } && !refresh.isRefreshing } }
        assertTrue(container.isShown)
        assertEquals(1, main.supportFragmentManager.fragments.count { it is MaintenanceFragment }) // one screen, however many requests were refused

        backend.state().maintenanceMessage = null
        click(maintenance.requireView().findViewById(R.id.bAction))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is MaintenanceFragment } } }
        assertFalse(container.isShown)
        assertTrue(seenOk("GET /api/mobile/internal/market/tickers/v2/"))
    }

    @Test
    fun theHelpPageOpensTheWebSiteWithItsScheme() {
        // MS8: a link to the rooted-device help page in a session opens it; its button opens the web site in the
        // browser, with the https scheme the host alone lacks.
        backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        val launcher = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://www.exchange.example/\$#/device/rooted/"))).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }

        val help = waitForFragment<HelpLinkFragment>(main)
        val button = help.requireView().findViewById<View>(R.id.bAction)
        waitFor { true.takeIf { button.isShown && button.width > 0 } }
        click(button)
        val page = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page?.action)
        assertEquals("https://" + app.settingsHelper.getEnvironment().url, page?.data?.toString())
    }

    @Test
    fun theMainShellSwitchesTabsOpensTheActionSheetAndAsksBeforeExit() {
        // MS1: after the unlock the prompts come first (biometrics: not now; privacy: accept; new assets: back); then
        // the bottom tabs switch the page (Settings, then back to the dashboard); the central button opens the action
        // sheet with its actions and back closes it; back on the dashboard asks before leaving, and back again in
        // that question leaves the app.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(waitForFragment<BiometricDialogFragment>(main).requireView().findViewById(R.id.bCancel))
        click(waitForFragment<PrivacyDialogFragment2>(main).requireView().findViewById(R.id.btnAccept))
        waitForFragment<NewAssetsFragment>(main)
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is NewAssetsFragment || it is PrivacyDialogFragment2 || it is BiometricDialogFragment } } }
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        fun tab(destination: Destination) = waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == destination } }
        fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0
        fun onScreen(view: View) = laidOut(view) && view.getGlobalVisibleRect(android.graphics.Rect())
        val dashboard = waitForFragment<DashboardFragment>(main)
        click(tab(Destination.SETTINGS).view)
        val settings = waitForFragment<SettingsFragment>(main)
        waitFor { true.takeIf { onScreen(settings.requireView()) && !onScreen(dashboard.requireView()) } }
        click(tab(Destination.DASHBOARD).view)
        waitFor { true.takeIf { onScreen(dashboard.requireView()) && !onScreen(settings.requireView()) } }

        val sheet = BottomSheetBehavior.from(main.findViewById<View>(R.id.lBottomSheetParent))
        click(waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() })
        waitFor { true.takeIf { sheet.state == BottomSheetBehavior.STATE_EXPANDED } }
        assertTrue(listOf(R.id.bgDeposit, R.id.bgTrade, R.id.bgWithdraw).all { laidOut(main.findViewById(it)) })
        val actions = listOf(R.string.central_trade_title, R.string.central_quick_buy_title, R.string.central_earn_title, R.string.central_deposit_title, R.string.central_withdraw_title)
        assertTrue(visibleTexts(main.findViewById(R.id.lBottomSheetParent)).containsAll(actions.map { main.getString(it) }))
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheet.state)

        main.onBackPressedDispatcher.onBackPressed()
        idle()
        val exit = ShadowAlertDialog.getLatestAlertDialog()
        assertTrue(exit.isShowing)
        assertTrue(visibleTexts(exit.window!!.decorView).containsAll(listOf(main.getString(R.string.exit_app_title), main.getString(R.string.exit_app_description))))
        assertFalse(main.isFinishing)
        exit.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(main.isFinishing)
    }

    @Test
    fun aMarketingLinkOpensItsPageInTheAppWithTheSessionCookie() {
        // MS3: a marketing link (as a notification brings it) forced into the app opens the web site's page in the
        // in-app web view, which loads it with the session cookie: the user's live access token.
        backend.addUser("a@b.c", "Pass-word-1")
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" }) // the device's WebView
        logIn("a@b.c", "Pass-word-1")
        val page = "https://www.exchange.example/blog/post"
        val link = Uri.parse("https://www.exchange.example/\$#/marketing/news/?url=$page&forceWebview=true")
        val launcher = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }

        val web = waitForFragment<MobileWebViewDialogFragment>(main)
        val wrapper = web.requireView().findViewById<WebViewWrapper>(R.id.lWebView)
        val loaded = waitFor { shadowOf(wrapper.webView!!).lastLoadedUrl }
        assertTrue(loaded, loaded.startsWith(page))
        assertTrue(web.dialog!!.isShowing && wrapper.webView!!.isShown && wrapper.width > 0 && wrapper.height > 0) // Robolectric's WebView has no size of its own
        val cookies = CookieManager.getInstance().getCookie(loaded)
        val token = Regex("stmpoa=([^;]+)").find(cookies)?.groupValues?.get(1) ?: error("no session cookie in $cookies")
        val request = Request.Builder().url(backend.baseUrl() + "api/mobile/internal/users/own/").header("Authorization", "Bearer $token").build()
        assertEquals(200, OkHttpClient().newCall(request).execute().use { it.code }) // the stand-in knows the token
    }
}
