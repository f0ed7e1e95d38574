/*
 * Drives the app's sign-up, sign-in, session and verification flows end to end under Robolectric:
 * each test seeds users in the stub `backend`, builds real activities from intents, fills fields
 * and clicks buttons as a user would, then waits for the next fragment or started activity.
 * Outcomes are checked on three sides: the next activity's class, the app's views or view models,
 * and the backend's request log, whose entries read "METHOD path -> status" and are matched by
 * prefix. Activities are never navigated back; a test that needs another starting point builds a
 * fresh activity. Web pages are driven by calling the bridge object registered on their WebView,
 * since Robolectric runs no page script.
 */
package net.solrarel.app.onboarding

import android.app.DatePickerDialog
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import net.solrarel.app.onboarding.countrynotsupported.CountryNotSupportedFragment
import net.solrarel.app.onboarding.challenge.AssistanceRequestDialog
import net.solrarel.app.onboarding.password.PasswordSetFragment
import net.solrarel.app.onboarding.unblockdevice.UnblockDeviceFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.content.pm.PackageInfo
import org.robolectric.shadows.ShadowWebView
import net.solrarel.app.onboarding.twofa.TwoFaFragment
import net.solrarel.app.onboarding.verification.VerificationFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.onboarding.verification.VerificationViewModel
import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import app.di2.AppModule
import app.transition.ShadowFragment
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import entry.EntryFragment
import net.solrarel.app.AppActivity
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.Destination
import net.solrarel.app.R
import net.solrarel.app.ach.AchDepositFragment
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.deposit.depositmethod.DepositMethodFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.onboarding.challenge.ChallengeFragment
import net.solrarel.app.onboarding.emailcheck.EmailCheckFragment
import net.solrarel.app.onboarding.login.LoginFragment
import net.solrarel.app.onboarding.loginexpired.LoginExpiredFragment
import net.solrarel.app.onboarding.logintwofa.LoginTwoFaFragment
import net.solrarel.app.onboarding.register.RegisterFragment
import net.solrarel.app.onboarding.selectcountry.SelectCountryFragment
import net.solrarel.app.phoneregister.phonenumber.PhoneNumberFragment
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.phoneregister.phonenumberconfirm.PhoneNumberConfirmFragment
import net.solrarel.app.search.GenericSearchFragment
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.accountsettings.AccountSettingsFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.widgets.input.InputFieldPin
import net.solrarel.app.widgets.input.InputSimpleField
import net.solrarel.data.source.local.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.Codes

/** Section 1 of the jobs list (onboarding / auth), driven through the onboarding screens. */
class OnboardingJourneyTest : AppJourneyTest() {

    /**
     * The tester's settings: a QA environment, where the captcha is not asked for, and (debug
     * device-service setting) Google services, which the Robolectric device does not report.
     */
    @Before
    fun chooseQaEnvironment() {
        // Uses commit rather than apply so the environment choice is written before any activity
        // built by a test reads it; the method runs before every test.
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        // Both overrides are set on the shared settings helper, so they hold for every activity
        // the test builds afterwards.
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
    }

    /**
     * Builds a new OnboardingActivity from the launch intent, takes it through setup so it is
     * created, started and resumed, and waits until its welcome screen is the shown fragment. Each
     * call is a separate activity, which is why tests that try several buttons call it again
     * instead of pressing back.
     */
    private fun entry(): EntryFragment {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        return waitForFragment<EntryFragment>(onboarding)
    }

    /**
     * Goes from a fresh welcome screen to the login screen; the login fragment is looked up on the
     * same activity because the click replaces the fragment in place.
     */
    private fun openLogin(): LoginFragment {
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bLogin).performClick()
        return waitForFragment<LoginFragment>(entry.requireActivity())
    }

    /**
     * InputSimpleField wraps its EditText in a binding; setting text on this inner field is what
     * the screen's validation sees.
     */
    private fun field(screen: Fragment, id: Int): EditText =
        screen.requireView().findViewById<InputSimpleField>(id).binding.etInputField

    /**
     * Returns the login fragment after the click, so callers can wait for whatever screen the
     * login leads to on that fragment's activity.
     */
    private fun submitLogin(email: String, password: String): LoginFragment = openLogin().also { login ->
        field(login, R.id.lUserId).setText(email)
        field(login, R.id.lPassword).setText(password)
        // Lets the text watchers run before the button state is read; without it the button can
        // still show the empty form's disabled state.
        idle()
        val button = login.requireView().findViewById<android.view.View>(R.id.bLogin)
        // Fails here with a clear message if validation rejected the credentials, rather than
        // letting a no-op click surface later as a timeout.
        assertTrue("login button enabled", button.isEnabled)
        button.performClick()
    }

    @Test
    fun ob8_logInWithEmailAndPasswordOpensTheApp() {
        backend.addUser("a@b.c", "Pass-word-1")
        submitLogin("a@b.c", "Pass-word-1")

        // The login ends by starting the launcher activity on the application, so the check reads
        // the app's started-activity queue, not the onboarding activity's.
        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(AppActivity::class.java.name, next.component?.className)
        val seen = backend.requests()
        // The whole request log is the failure message, so a missing call shows what was sent
        // instead; prefix matching ignores anything after the status.
        assertTrue(seen.toString(), seen.any { it.startsWith("POST /api/mobile/internal/auth/login/ -> 200") })
        assertTrue(seen.toString(), seen.any { it.startsWith("POST /api/oauth2/token/ -> 200") })
        // The session is stored: the launcher it started routes to the main app.
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        // Building the launcher from the very intent the login started proves the stored session
        // is enough for it to route on to the main screen.
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component?.className)
    }

    /**
     * The two-step check shared by tests that end signed in: the launcher is started, and that
     * launcher in turn starts MainActivity.
     */
    private fun assertOpensTheApp() {
        val next = waitFor { shadowOf(app).nextStartedActivity }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component?.className)
    }

    @Test
    fun ob2_welcomeScreenOpensSignUpAndLogIn() {
        // Three buttons are checked on three fresh welcome screens, because each click moves its
        // activity away from the welcome screen.
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bRegister).performClick()
        waitForFragment<SelectCountryFragment>(entry.requireActivity())

        val again = entry()
        again.requireView().findViewById<android.view.View>(R.id.bLogin).performClick()
        waitForFragment<LoginFragment>(again.requireActivity())

        val third = entry()
        third.requireView().findViewById<android.view.View>(R.id.bHelp).performClick()
        waitForFragment<ShadowFragment>(third.requireActivity())
    }

    @Test
    fun ob10_loginWithTwoFactorAsksForTheCodeAndOpensTheApp() {
        // With these arguments the login stops at the two-factor screen instead of opening the
        // app, as the wait just below requires.
        val user = backend.addUser("a@b.c", "Pass-word-1", true, null)
        val login = submitLogin("a@b.c", "Pass-word-1")

        val twoFa = waitForFragment<LoginTwoFaFragment>(login.requireActivity())
        val keyboard = twoFa.requireView().findViewById<android.view.View>(R.id.lKeyboardNumeric)
        val code = user.tfaCode()
        // One digit per click on the on-screen numeric keyboard, idling after each so the pin
        // field takes the key before the next one.
        code.forEach { key(keyboard, it.toString()).performClick(); idle() }
        // Checks that every digit reached the pin field before pressing authenticate, so a lost
        // key fails here and not at the backend.
        assertEquals(code, twoFa.requireView().findViewById<InputFieldPin>(R.id.lTwoFa).getPin())
        val authenticate = twoFa.requireView().findViewById<android.view.View>(R.id.bTwoFaAuthenticate)
        assertTrue("continue enabled", authenticate.isEnabled)
        authenticate.performClick()

        assertOpensTheApp()
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("POST /api/mobile/internal/auth/tfa-authenticate/ -> 200") })
    }

    @Test
    fun ob11_loginChallengeCodeFromTheEmailOpensTheApp() {
        // The "email" argument sends this login to the emailed-code challenge; its code is read
        // from the last mail the stub recorded for the address.
        backend.addUser("a@b.c", "Pass-word-1", false, "email")
        val login = submitLogin("a@b.c", "Pass-word-1")

        val challenge = waitForFragment<ChallengeFragment>(login.requireActivity())
        field(challenge, R.id.lActivationCode).setText(backend.state().lastMail("a@b.c").code)
        idle()
        challenge.requireView().findViewById<android.view.View>(R.id.bConfirm).performClick()

        assertOpensTheApp()
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("POST /api/mobile/internal/auth/challenge/email/ -> 200") })
    }

    @Test
    fun ob12_afterTheSessionExpiredThePasswordAloneLogsBackIn() {
        // The test logs in once through unlockedMain, lets the session be revoked outside the app,
        // then logs in again from the expired-session screen.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        // Unlocked, the main screen loads the user's info (and stores the user name).
        val main = unlockedMain()
        // The user name stored by the app equals the stub user's id once the main screen has
        // loaded the user info; waiting for it keeps the revocation from racing that load.
        waitFor { app.settingsHelper.userName.takeIf { it == user.id } }
        // The session is revoked elsewhere: the next request is refused, and so is the token refresh.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "app_database").allowMainThreadQueries().build()
        val token = db.sessionDao().getSession().blockingGet().getSessionToken().accessToken!!.also { db.close() }
        // The token is revoked by calling the backend directly, so the app keeps a token it no
        // longer knows is dead.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl() + "api/oauth2/revoke-token/")
            .post(okhttp3.FormBody.Builder().add("token", token).build()).build()).execute().close()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        // Tabs are found by their tag rather than position; selecting Settings makes the app send
        // a request with the revoked token.
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.select()

        // Other activities may be started meanwhile, so only a restart of the launcher is taken.
        val restart = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppActivity::class.java.name } }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, restart).setup().get()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        val expired = waitForFragment<LoginExpiredFragment>(onboarding)
        field(expired, R.id.lPassword).setText("Pass-word-1")
        idle()
        expired.requireView().findViewById<android.view.View>(R.id.bLogin).performClick()

        assertOpensTheApp()
        // Exactly two successful logins: the one made while setting up the unlocked main screen
        // and the one from the expired-session screen.
        assertTrue(backend.requests().toString(), backend.requests().count { it.startsWith("POST /api/mobile/internal/auth/login/ -> 200") } == 2)
    }

    @Test
    fun ob17_logOutFromAccountSettingsRevokesTheTokenAndReturnsToTheStart() {
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.select()
        val settings = waitForFragment<SettingsFragment>(main)
        // The row is clicked only once it has a listener; clicking before the settings screen
        // binds it would do nothing.
        waitFor { settings.view?.findViewById<android.view.View>(R.id.lAccountSettings)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val account = waitForFragment<AccountSettingsFragment>(main)
        account.requireView().findViewById<android.view.View>(R.id.lLogoutAccount).performClick()
        val dialog = waitForFragment<PayloadBottomSheetDialog>(main)
        // The confirming button sits in the bottom sheet's own dialog window, not in the
        // activity's view tree.
        waitFor { dialog.dialog?.findViewById<android.view.View>(R.id.bAction) }.performClick()

        // First waits for the revoke request to appear at all, then asserts on its status, so a
        // refused revoke fails with the logged line.
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/oauth2/revoke-token/") } }
            .let { assertTrue(it, it.endsWith("-> 200")) }
        val next = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppActivity::class.java.name } }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        // A request refused with the revoked token in the meantime may start the launcher once more: it routes the same way.
        assertEquals(OnboardingActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity?.takeIf { it.component?.className != AppActivity::class.java.name } }.component?.className)
    }

    @Test
    fun ob3_ob5_ob6_signUpPicksACountryRegistersAndResendsTheActivationMail() {
        // OB3: Sign up → country of residence, searched for in the list.
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bRegister).performClick()
        val country = waitForFragment<SelectCountryFragment>(entry.requireActivity())
        // The country form is only shown once its container turns visible; clicking the field
        // earlier could miss the list.
        waitFor { country.view?.findViewById<android.view.View>(R.id.lContainer)?.takeIf { it.visibility == android.view.View.VISIBLE } }
        country.requireView().findViewById<InputSimpleField>(R.id.lSelectCountry).binding.lFrame.performClick()
        val search = waitForFragment<GenericSearchFragment>(country.requireActivity())
        search.requireView().findViewById<EditText>(R.id.etSearch).setText("germ")
        // Waits until the search filter has narrowed the list to exactly one row, so the click
        // cannot land on a stale match.
        val row = waitFor { search.requireView().findViewById<RecyclerView>(R.id.rvItems).takeIf { it.childCount == 1 }?.getChildAt(0) }
        assertEquals(listOf("Germany"), visibleTexts(row))
        row.performClick()
        idle()
        country.requireView().findViewById<android.view.View>(R.id.bContinue).performClick()
        // OB5: the form, its date of birth from the picker, the terms; then the account is created.
        val register = waitForFragment<RegisterFragment>(country.requireActivity())
        val form = waitFor { register.view?.findViewById<android.view.View>(R.id.lContainer)?.takeIf { it.visibility == android.view.View.VISIBLE } }
        field(register, R.id.lName).setText("Ada")
        field(register, R.id.lSurname).setText("Lovelace")
        field(register, R.id.lEmail).setText("ada@example.com")
        form.findViewById<InputSimpleField>(R.id.lDateOfBirth).binding.lFrame.performClick()
        // DatePickerDialog months count from zero, so updateDate(1990, 2, 5) picks 5 March 1990,
        // which the backend stores as "1990-03-05" as checked below.
        waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog }.apply { updateDate(1990, 2, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The checkbox is set directly; idle then lets the form re-evaluate whether create is
        // enabled.
        form.findViewById<CheckBox>(R.id.cbAgreeWithTermsAndPrivacy).isChecked = true
        idle()
        form.findViewById<android.view.View>(R.id.bCreateAccount).also { assertTrue("create enabled", it.isEnabled) }.performClick()
        // OB6: "check your email" names the address; resending sends the activation link again; the other button opens
        // the phone's email app.
        val check = waitForFragment<EmailCheckFragment>(register.requireActivity())
        // The check screen's texts are searched for the address, wherever in a sentence it
        // appears.
        assertTrue(visibleTexts(check.requireView()).toString(), visibleTexts(check.requireView()).any { "ada@example.com" in it })
        assertEquals("1990-03-05", backend.state().user("ada@example.com").dateOfBirth)
        check.requireView().findViewById<android.view.View>(R.id.bResend).performClick()
        // Two mails to the address are expected: the activation mail from registration and the one
        // sent again by resend.
        waitFor { backend.state().mails().filter { it.to == "ada@example.com" }.takeIf { it.size == 2 } }
        check.requireView().findViewById<android.view.View>(R.id.bOpenEmailApp).performClick()
        // Drains started activities until the chooser; generateSequence stops at the first null,
        // so a missing chooser yields null and fails the assertion below.
        val chooser = generateSequence { shadowOf(check.requireActivity()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        // The chooser wraps an intent whose selector carries the email-app category, which is what
        // lets any mail app answer it.
        assertTrue(chooser?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.selector?.hasCategory(Intent.CATEGORY_APP_EMAIL) == true)
    }

    @Test
    fun ob16_achDepositAsksForThePhoneNumberAndConfirmsItWithTheSmsCode() {
        // OB16: a US user picks ACH for a USD deposit; the app registers the phone number, confirms the code
        // sent by SMS, then goes on to the ACH deposit.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
        // Deposits need 2FA on: this user turned it on (elsewhere) after logging in on this device.
        val user = backend.addUser("a@b.c", "Pass-word-1").apply { country = "US" }
        // The user logs in before the 2FA secret is set, so this device's session began without
        // 2FA, as the comment above describes.
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        // The PIN screen asks twice, once to set and once to confirm, so the same PIN is entered
        // on two successive PinSetFragment instances.
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        homeLoaded(main)
        // The central action button is found by its content description, then the deposit row of
        // the sheet it opens is clicked.
        ArrayList<android.view.View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first().performClick()
        idle()
        main.findViewById<android.view.View>(R.id.bgDeposit).performClick()
        // The currency is chosen through the picker's view model rather than a list row; the wait
        // returns the first USD entry, matched case-insensitively, once any section has loaded.
        val picker = ViewModelProvider(waitForFragment<CurrencyPickerFragment>(main))[CurrencyPickerViewModel::class.java]
        picker.onCurrencySelected(waitFor { picker.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("usd", true) } })
        val methods = waitForFragment<DepositMethodFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods)
        // Waits for the payment-method row whose texts mention ACH, then clicks its inner
        // clickable layout.
        waitFor { (0 until methods.childCount).map { methods.getChildAt(it) }.firstOrNull { row -> visibleTexts(row).any { "ACH" in it } } }.findViewById<android.view.View>(R.id.lPaymentMethod).performClick()
        val phone = waitForFragment<PhoneNumberFragment>(main)
        "5550100".forEach { key(phone.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }
        // Confirm turns enabled only once the number is valid, so the click waits for that.
        waitFor { phone.requireView().findViewById<android.view.View>(R.id.bConfirm).takeIf { it.isEnabled } }.performClick()
        val confirm = waitForFragment<PhoneNumberConfirmFragment>(main)
        // The stub records the SMS alongside mails; it is found by subject, taking the latest one.
        val sms = waitFor { backend.state().mails().lastOrNull { it.subject == "Phone verification code" } }
        sms.code.forEach { key(confirm.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }
        confirm.requireView().findViewById<android.view.View>(R.id.bConfirm).performClick()
        waitForFragment<AchDepositFragment>(main)
        // The SMS goes to the number with the "+1" prefix of the US, while the user's stored phone
        // keeps the digits as typed.
        assertEquals("+1" + "5550100", sms.to)
        assertEquals("5550100", user.phone)
    }

    /** The device has a WebView installed (Robolectric reports none). */
    private fun webViewInstalled() = ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" })

    /** The page's script calls window.eventBus.postMessage(json) on the object its web view was given under that name. */
    private fun postFromPage(screen: Fragment, json: String) {
        // Waits until the fragment's view holds a WebView; find searches the view tree for the
        // first match.
        val web = waitFor { screen.view?.let { find(it) { v -> v is WebView } } as WebView? }
        // Returns the object the app registered on the WebView under "eventBus", as Robolectric's
        // shadow keeps it.
        val bus = shadowOf(web).getJavascriptInterface("eventBus")
        // The bridge's class is the app's own, so postMessage(String) is found and invoked by
        // reflection; idle then lets the app handle the message.
        bus.javaClass.getMethod("postMessage", String::class.java).invoke(bus, json)
        idle()
    }

    /** The central action button's sheet, then one of its rows. */
    private fun centralAction(main: MainActivity, row: Int) {
        // Waits for the central action button to exist, opens its sheet, then clicks the requested
        // row, idling after each click.
        waitFor { ArrayList<android.view.View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<android.view.View>(row).performClick()
        idle()
    }

    /** Waits until the app has sent no new request for half a second. */
    private fun settle() {
        // Starts at -1 so the first poll can never match. Each poll records the count and sleeps
        // 500 ms; the wait ends when a poll sees the same count as the one before. For counts 7,
        // 9, 9 the third poll returns true.
        var seen = -1
        waitFor<Boolean> { backend.requests().size.let { now -> true.takeIf { now == seen }.also { seen = now; Thread.sleep(500) } } }
    }

    @Test
    fun ob14_twoFaTurnedOnInItsPageLetsDepositThroughInTheSameSession() {
        // Both the web page and the market icons need support that Robolectric lacks, so a WebView
        // package and the Picasso provider are set up first.
        webViewInstalled()
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso") // the markets list reloads its icons
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        // Deposit without 2FA: the gate asks for it, and its button opens the 2FA page.
        centralAction(main, R.id.bgDeposit)
        // The gate is a full-screen dialog; its positive button opens the 2FA page.
        waitForFragment<FullScreenDialogFragment>(main).requireView().findViewById<android.view.View>(R.id.bPositiveAction).performClick()
        idle()
        val twoFa = waitForFragment<TwoFaFragment>(main)
        // On the page the user turns 2FA on; the page tells the app, then closes.
        user.tfaSecret = Codes.newTfaSecret()
        val userInfo = { backend.requests().count { it.startsWith("GET /api/mobile/internal/users/own/ -> 200") } }
        val before = userInfo()
        postFromPage(twoFa, """{"type":"TWO_FACTOR_CREATE"}""")
        // Waits for at least two more user-info loads after the message: the page's reload and the
        // main screen's.
        waitFor { true.takeIf { userInfo() >= before + 2 } } // the page's reload, then the main screen's
        // Lets the remaining requests finish before the page closes, so the second deposit sees
        // the updated user.
        settle()
        postFromPage(twoFa, """{"type":"CLOSE_WEB_VIEW"}""")
        // Closing the page removes the 2FA fragment; the second deposit starts only after that.
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is TwoFaFragment } } }
        // Deposit again, in the same session: the currency picker, no gate.
        centralAction(main, R.id.bgDeposit)
        waitForFragment<CurrencyPickerFragment>(main)
        // No gate dialog is left, so the second deposit went straight to the currency picker.
        assertTrue(main.supportFragmentManager.fragments.none { it is FullScreenDialogFragment })
    }

    /** The link opened from outside the app: the launcher, the PIN, then the main screen routes it. */
    private fun openLink(url: String): MainActivity {
        // An ACTION_VIEW intent carrying the URL, aimed explicitly at the launcher as an outside
        // link would reach it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url), app, AppActivity::class.java)
        val launcher = Robolectric.buildActivity(AppActivity::class.java, link).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        // The launcher starts MainActivity locked, so the PIN is entered before the link can be
        // routed.
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        // Waits until the unlock manager reports unlocked, since routing the link follows the
        // unlock.
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        return main
    }

    @Test
    fun ob15_aStartedVerificationGetsItsSdkTokenAndItsEndClosesThePage() {
        webViewInstalled()
        // (the new-assets notice, a screen of its own on each start, was dismissed before)
        backend.addUser("a@b.c", "Pass-word-1").dismissedPrompts.add("new-assets")
        unlockedMain()
        // Every page in this test is opened from this link on the stub backend.
        val link = backend.baseUrl() + "compliance/identifications/do/"
        // The page starts the document capture (V1: a verification, V2: an identification): the app asks the
        // backend for the capture SDK's token and starts the SDK with it; the user leaves the SDK, the page closes.
        mapOf(
            """{"type":"VERIFICATION_START_V1","parameters":{"type":"ixsafen_sdk","step":"identification","applicantId":"ap-1","verificationId":"ver-1","allowedDocuments":["passport"]}}"""
                to "POST /api/mobile/internal/verifications/ver-1/ixsafen-web-sdk/ -> 200",
            """{"type":"VERIFICATION_START_V2","parameters":{"vendor":"ixsafen","identificationUuid":"idf-2","isLivenessRequired":false,"documentTypes":["PASSPORT"]}}"""
                to "POST /api/mobile/internal/identifications/idf-2/token/ -> 200",
        ).forEach { (message, call) ->
            val main = openLink(link)
            // Each iteration opens the link afresh, because the previous page closed when its
            // capture ended.
            val page = waitForFragment<VerificationFragment>(main)
            val model = ViewModelProvider(page)[VerificationViewModel::class.java]
            // A non-empty URL in the view model state means the page was loaded, as the trailing
            // comment says, before any message is posted.
            waitFor { model.stateLiveData.value?.url?.takeIf { it.isNotEmpty() } } // the page is loaded with the session cookie
            postFromPage(page, message)
            val started = waitFor { model.stateLiveData.value?.takeIf { it.isStarted } }
            // The state's token comes from the backend's reply; the stub's tokens start with
            // "idv-".
            assertTrue(started.token, started.token.startsWith("idv-"))
            // Each start message must reach its own backend call: V1 uses the verification's id,
            // V2 the identification's.
            assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith(call) })
            // The page must be removed before the next iteration opens a new one.
            waitFor<Boolean> { true.takeIf { !page.isAdded } }
        }
        // The page ends the verification: the user info is reloaded and the page closes.
        val main = openLink(link)
        val page = waitForFragment<VerificationFragment>(main)
        // The number of successful user-info loads seen so far in the log.
        val userInfo = { backend.requests().count { it.startsWith("GET /api/mobile/internal/users/own/ -> 200") } }
        val before = userInfo()
        postFromPage(page, """{"type":"VERIFICATION_END"}""")
        waitFor { true.takeIf { !page.isAdded } }
        // Strictly more loads than before shows that the end message reloaded the user info.
        assertTrue(userInfo() > before)
    }

    @Test
    fun ob15_aLinkToAnotherSiteOnTheVerificationPageOpensOutsideTheApp() {
        webViewInstalled()
        backend.addUser("a@b.c", "Pass-word-1").dismissedPrompts.add("new-assets")
        unlockedMain()
        // A link on the page to the verification site loads in the page; one to another site opens in the browser,
        // and the page that holds the app's bridge stays where it is.
        val main = openLink(backend.baseUrl() + "compliance/identifications/do/")
        // Looks up the fragment and its WebView together inside one wait, since the page's view
        // may still be building.
        val web = waitFor { waitForFragment<VerificationFragment>(main).view?.let { find(it) { v -> v is WebView } } as WebView? }
        // Waits until the page has loaded something, so later loads can be compared against a
        // known URL.
        waitFor { shadowOf(web).lastLoadedUrl }
        // Calls the page's WebViewClient with the String overload, which is deprecated, as a
        // tapped link would; idle lets any load or start happen.
        @Suppress("DEPRECATION") fun follow(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, url).also { idle() }
        follow(backend.baseUrl() + "compliance/identifications/next/")
        // A link on the same site is loaded in the page, with "?mobile=true" appended.
        assertEquals(backend.baseUrl() + "compliance/identifications/next/?mobile=true", shadowOf(web).lastLoadedUrl)
        // Empties the started-activity queue, so the check below sees only what the next link
        // starts.
        while (shadowOf(main).nextStartedActivity != null) Unit
        follow("https://elsewhere.example/offer/")
        // The other site's link does not change the page's loaded URL.
        assertEquals(backend.baseUrl() + "compliance/identifications/next/?mobile=true", shadowOf(web).lastLoadedUrl)
        // It is handed to an activity outside the app instead, with the link as its data.
        assertEquals("https://elsewhere.example/offer/", shadowOf(main).nextStartedActivity?.dataString)
    }

    /** The texts a Compose screen shows. */
    private fun composeTexts(view: android.view.View): List<String> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }.toList()
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Opens the list behind [field] on the country screen and picks the one row that matches [search]. */
    private fun pick(country: SelectCountryFragment, field: Int, search: String, name: String) {
        // Opens the list behind the given field of the country screen.
        country.requireView().findViewById<InputSimpleField>(field).binding.lFrame.performClick()
        // After an earlier pick a previous list fragment can still be in the manager, so the last
        // resumed one is taken.
        val list = waitFor { country.requireActivity().supportFragmentManager.fragments.lastOrNull { it is GenericSearchFragment && it.isResumed } as GenericSearchFragment? }
        list.requireView().findViewById<EditText>(R.id.etSearch).setText(search)
        // Waits until the search leaves exactly one row, then checks that row's only text is the
        // expected name.
        val row = waitFor { list.requireView().findViewById<RecyclerView>(R.id.rvItems).takeIf { it.childCount == 1 }?.getChildAt(0) }
        assertEquals(listOf(name), visibleTexts(row))
        row.performClick()
        idle()
    }

    @Test
    fun ob4_anUnsupportedCountryIsToldSoAndASupportedUsStateGoesOnToRegister() {
        // OB4: Sign up → North Korea → Continue: the not-supported notice, with its texts.
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bRegister).performClick()
        val country = waitForFragment<SelectCountryFragment>(entry.requireActivity())
        waitFor { country.view?.findViewById<android.view.View>(R.id.lContainer)?.takeIf { it.visibility == android.view.View.VISIBLE } }
        pick(country, R.id.lSelectCountry, "korea", "North Korea")
        country.requireView().findViewById<android.view.View>(R.id.bContinue).performClick()
        val notice = waitForFragment<CountryNotSupportedFragment>(country.requireActivity())
        // The texts come from the app's resources, so the check follows whatever the strings hold.
        val texts = listOf(R.string.country_not_supported_title, R.string.country_not_supported_message, R.string.country_not_supported_button).map { app.getString(it) }
        // The notice is a Compose screen, so its texts are read from semantics nodes, not from
        // Android text views.
        waitFor { composeTexts(notice.requireView()).takeIf { it.containsAll(texts) } }
        // The United States and a state where sign-up is open: Continue goes on to the form.
        val again = entry()
        again.requireView().findViewById<android.view.View>(R.id.bRegister).performClick()
        val us = waitForFragment<SelectCountryFragment>(again.requireActivity())
        waitFor { us.view?.findViewById<android.view.View>(R.id.lContainer)?.takeIf { it.visibility == android.view.View.VISIBLE } }
        pick(us, R.id.lSelectCountry, "united st", "United States")
        // The state field is shown only for the United States; picking it waits for that.
        waitFor { us.requireView().findViewById<android.view.View>(R.id.lSelectState).takeIf { it.isShown } }
        pick(us, R.id.lSelectState, "calif", "California")
        us.requireView().findViewById<android.view.View>(R.id.bContinue).performClick()
        waitForFragment<RegisterFragment>(us.requireActivity())
        // The notice never appeared on the way to the form.
        assertTrue(us.requireActivity().supportFragmentManager.fragments.none { it is CountryNotSupportedFragment })
    }

    @Test
    fun ob9_forgotPasswordOpensTheLostLoginPage() {
        val login = openLogin()
        login.requireView().findViewById<android.view.View>(R.id.bPasswordForgot).performClick()
        idle()
        // Forgot-password leaves the app: the click starts an activity to view the page.
        val page = shadowOf(login.requireActivity()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, page?.action)
        // Only the path's end is checked, so the test does not depend on the environment's host.
        assertTrue(page?.dataString, page?.dataString.orEmpty().endsWith("/account/lost_login/"))
    }

    @Test
    fun ob13_aBlockedDeviceIsUnblockedFromTheLoginChallengesHelp() {
        webViewInstalled()
        // OB13: at the login challenge the user asks for help: the device-unblock page opens with the session's
        // cookies and a Castle token; the page's close returns to the challenge.
        backend.addUser("a@b.c", "Pass-word-1", false, "email")
        val login = submitLogin("a@b.c", "Pass-word-1")
        val challenge = waitForFragment<ChallengeFragment>(login.requireActivity())
        // The help button is clicked only once its listener is set.
        waitFor { challenge.view?.findViewById<android.view.View>(R.id.bHelp)?.takeIf { it.hasOnClickListeners() } }.performClick()
        idle()
        val help = waitForFragment<AssistanceRequestDialog>(challenge.requireActivity())
        help.requireView().findViewById<android.view.View>(R.id.bRequestAssistance).performClick()
        idle()
        val unblock = waitForFragment<UnblockDeviceFragment>(challenge.requireActivity())
        val web = waitFor { unblock.view?.let { find(it) { v -> v is WebView } } as WebView? }
        val shadowWeb = shadowOf(web)
        // The unblock page is loaded with the mobile flag at the end of its path.
        waitFor { shadowWeb.lastLoadedUrl }.let { assertTrue(it, it.endsWith("/account/device-unblock/?mobile=true")) }
        // The load carried the extra request-token header, as the comment above describes.
        assertTrue(shadowWeb.lastAdditionalHttpHeaders.toString(), shadowWeb.lastAdditionalHttpHeaders.containsKey("X-Castle-Request-Token"))
        postFromPage(unblock, """{"type":"CLOSE_WEB_VIEW"}""")
        // The page's close message removes the unblock fragment from the onboarding activity.
        waitFor { true.takeIf { challenge.requireActivity().supportFragmentManager.fragments.none { it is UnblockDeviceFragment } } }
        // The challenge screen is back in front.
        assertTrue(challenge.isResumed)
    }

    @Test
    fun ob7_theMailedActivationLinkSetsThePasswordAndOpensTheApp() {
        // Registered on the website: the backend mails the activation link.
        val form = """{"email":"ada@example.com","firstName":"Ada","lastName":"Lovelace","dateOfBirth":"1990-03-05","country":"DE"}"""
        // Registers through the backend's API directly, as the website would, so the app only ever
        // sees the mailed link.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl() + "api/mobile/internal/users/")
            .post(form.toRequestBody("application/json".toMediaType())).build()).execute().close()
        // The activation link from the stub's last mail to this address.
        val mailed = backend.state().lastMail("ada@example.com").link
        // A link with a wrong token is refused; the mailed one sets the password and logs in.
        listOf(mailed.replace(Regex("/([^/]+)/$"), "/wrong-token/"), mailed).forEach { link ->
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link), app, AppActivity::class.java)
            // Each link starts the launcher as an outside view intent, which routes it to
            // onboarding.
            val launcher = Robolectric.buildActivity(AppActivity::class.java, intent).setup().get()
            val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
            val password = waitForFragment<PasswordSetFragment>(onboarding)
            field(password, R.id.lPasswordEnter).setText("Pass-word-1")
            field(password, R.id.lPasswordConfirm).setText("Pass-word-1")
            idle()
            // Continue is enabled only when both password fields agree, so the click waits for
            // that.
            waitFor { password.requireView().findViewById<android.view.View>(R.id.bPasswordContinue).takeIf { it.isEnabled } }.performClick()
            idle()
            // The wrong link is tried first. The regex replaces the last path segment, so
            // ".../abc/" becomes ".../wrong-token/".
            if (link != mailed) {
                // The backend refuses the link: back to the password login.
                waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/user/activate/") } }.let { assertTrue(it, it.endsWith("-> 401")) }
                // A refused link sends the user to the password login.
                waitForFragment<LoginExpiredFragment>(onboarding)
            }
        }
        assertOpensTheApp()
        assertTrue(seenOk("POST /api/mobile/internal/user/activate/"))
        // The password the app set through the mailed link is the one the stub now holds for the
        // user.
        assertEquals("Pass-word-1", backend.state().user("ada@example.com").password)
    }
}
