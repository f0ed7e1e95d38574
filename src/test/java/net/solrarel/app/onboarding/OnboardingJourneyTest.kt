package net.solrarel.app.onboarding

import android.app.DatePickerDialog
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
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
    }

    private fun entry(): EntryFragment {
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        return waitForFragment<EntryFragment>(onboarding)
    }

    private fun openLogin(): LoginFragment {
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bLogin).performClick()
        return waitForFragment<LoginFragment>(entry.requireActivity())
    }

    private fun field(screen: Fragment, id: Int): EditText =
        screen.requireView().findViewById<InputSimpleField>(id).binding.etInputField

    private fun submitLogin(email: String, password: String): LoginFragment = openLogin().also { login ->
        field(login, R.id.lUserId).setText(email)
        field(login, R.id.lPassword).setText(password)
        idle()
        val button = login.requireView().findViewById<android.view.View>(R.id.bLogin)
        assertTrue("login button enabled", button.isEnabled)
        button.performClick()
    }

    @Test
    fun ob8_logInWithEmailAndPasswordOpensTheApp() {
        backend.addUser("a@b.c", "Pass-word-1")
        submitLogin("a@b.c", "Pass-word-1")

        val next = waitFor { shadowOf(app).nextStartedActivity }
        assertEquals(AppActivity::class.java.name, next.component?.className)
        val seen = backend.requests()
        assertTrue(seen.toString(), seen.any { it.startsWith("POST /api/mobile/internal/auth/login/ -> 200") })
        assertTrue(seen.toString(), seen.any { it.startsWith("POST /api/oauth2/token/ -> 200") })
        // The session is stored: the launcher it started routes to the main app.
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component?.className)
    }

    private fun assertOpensTheApp() {
        val next = waitFor { shadowOf(app).nextStartedActivity }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        assertEquals(MainActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component?.className)
    }

    @Test
    fun ob2_welcomeScreenOpensSignUpAndLogIn() {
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
        val user = backend.addUser("a@b.c", "Pass-word-1", true, null)
        val login = submitLogin("a@b.c", "Pass-word-1")

        val twoFa = waitForFragment<LoginTwoFaFragment>(login.requireActivity())
        val keyboard = twoFa.requireView().findViewById<android.view.View>(R.id.lKeyboardNumeric)
        val code = user.tfaCode()
        code.forEach { key(keyboard, it.toString()).performClick(); idle() }
        assertEquals(code, twoFa.requireView().findViewById<InputFieldPin>(R.id.lTwoFa).getPin())
        val authenticate = twoFa.requireView().findViewById<android.view.View>(R.id.bTwoFaAuthenticate)
        assertTrue("continue enabled", authenticate.isEnabled)
        authenticate.performClick()

        assertOpensTheApp()
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("POST /api/mobile/internal/auth/tfa-authenticate/ -> 200") })
    }

    @Test
    fun ob11_loginChallengeCodeFromTheEmailOpensTheApp() {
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
        val user = backend.addUser("a@b.c", "Pass-word-1")
        // Unlocked, the main screen loads the user's info (and stores the user name).
        val main = unlockedMain()
        waitFor { app.settingsHelper.userName.takeIf { it == user.id } }
        // The session is revoked elsewhere: the next request is refused, and so is the token refresh.
        val db = Room.databaseBuilder(app, AppDatabase::class.java, "app_database").allowMainThreadQueries().build()
        val token = db.sessionDao().getSession().blockingGet().getSessionToken().accessToken!!.also { db.close() }
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(backend.baseUrl() + "api/oauth2/revoke-token/")
            .post(okhttp3.FormBody.Builder().add("token", token).build()).build()).execute().close()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.select()

        val restart = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppActivity::class.java.name } }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, restart).setup().get()
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, waitFor { shadowOf(launcher).nextStartedActivity }).setup().get()
        val expired = waitForFragment<LoginExpiredFragment>(onboarding)
        field(expired, R.id.lPassword).setText("Pass-word-1")
        idle()
        expired.requireView().findViewById<android.view.View>(R.id.bLogin).performClick()

        assertOpensTheApp()
        assertTrue(backend.requests().toString(), backend.requests().count { it.startsWith("POST /api/mobile/internal/auth/login/ -> 200") } == 2)
    }

    @Test
    fun ob17_logOutFromAccountSettingsRevokesTheTokenAndReturnsToTheStart() {
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.select()
        val settings = waitForFragment<SettingsFragment>(main)
        waitFor { settings.view?.findViewById<android.view.View>(R.id.lAccountSettings)?.takeIf { it.hasOnClickListeners() } }.performClick()
        val account = waitForFragment<AccountSettingsFragment>(main)
        account.requireView().findViewById<android.view.View>(R.id.lLogoutAccount).performClick()
        val dialog = waitForFragment<PayloadBottomSheetDialog>(main)
        waitFor { dialog.dialog?.findViewById<android.view.View>(R.id.bAction) }.performClick()

        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/oauth2/revoke-token/") } }
            .let { assertTrue(it, it.endsWith("-> 200")) }
        val next = waitFor { shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == AppActivity::class.java.name } }
        val launcher = Robolectric.buildActivity(AppActivity::class.java, next).setup().get()
        assertEquals(OnboardingActivity::class.java.name, waitFor { shadowOf(launcher).nextStartedActivity }.component?.className)
    }

    @Test
    fun ob3_ob5_ob6_signUpPicksACountryRegistersAndResendsTheActivationMail() {
        // OB3: Sign up → country of residence, searched for in the list.
        val entry = entry()
        entry.requireView().findViewById<android.view.View>(R.id.bRegister).performClick()
        val country = waitForFragment<SelectCountryFragment>(entry.requireActivity())
        waitFor { country.view?.findViewById<android.view.View>(R.id.lContainer)?.takeIf { it.visibility == android.view.View.VISIBLE } }
        country.requireView().findViewById<InputSimpleField>(R.id.lSelectCountry).binding.lFrame.performClick()
        val search = waitForFragment<GenericSearchFragment>(country.requireActivity())
        search.requireView().findViewById<EditText>(R.id.etSearch).setText("germ")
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
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(1990, 2, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.findViewById<CheckBox>(R.id.cbAgreeWithTermsAndPrivacy).isChecked = true
        idle()
        form.findViewById<android.view.View>(R.id.bCreateAccount).also { assertTrue("create enabled", it.isEnabled) }.performClick()
        // OB6: "check your email" names the address; resending sends the activation link again.
        val check = waitForFragment<EmailCheckFragment>(register.requireActivity())
        assertTrue(visibleTexts(check.requireView()).toString(), visibleTexts(check.requireView()).any { "ada@example.com" in it })
        assertEquals("1990-03-05", backend.state().user("ada@example.com").dateOfBirth)
        check.requireView().findViewById<android.view.View>(R.id.bResend).performClick()
        waitFor { backend.state().mails().filter { it.to == "ada@example.com" }.takeIf { it.size == 2 } }
    }

    @Test
    fun ob16_achDepositAsksForThePhoneNumberAndConfirmsItWithTheSmsCode() {
        // OB16: a US user picks ACH for a USD deposit; the app registers the phone number, confirms the code
        // sent by SMS, then goes on to the ACH deposit.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
        // Deposits need 2FA on: this user turned it on (elsewhere) after logging in on this device.
        val user = backend.addUser("a@b.c", "Pass-word-1").apply { country = "US" }
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        homeLoaded(main)
        ArrayList<android.view.View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", android.view.View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.first().performClick()
        idle()
        main.findViewById<android.view.View>(R.id.bgDeposit).performClick()
        val picker = ViewModelProvider(waitForFragment<CurrencyPickerFragment>(main))[CurrencyPickerViewModel::class.java]
        picker.onCurrencySelected(waitFor { picker.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("usd", true) } })
        val methods = waitForFragment<DepositMethodFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvPaymentMethods)
        waitFor { (0 until methods.childCount).map { methods.getChildAt(it) }.firstOrNull { row -> visibleTexts(row).any { "ACH" in it } } }.findViewById<android.view.View>(R.id.lPaymentMethod).performClick()
        val phone = waitForFragment<PhoneNumberFragment>(main)
        "5550100".forEach { key(phone.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }
        waitFor { phone.requireView().findViewById<android.view.View>(R.id.bConfirm).takeIf { it.isEnabled } }.performClick()
        val confirm = waitForFragment<PhoneNumberConfirmFragment>(main)
        val sms = waitFor { backend.state().mails().lastOrNull { it.subject == "Phone verification code" } }
        sms.code.forEach { key(confirm.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }
        confirm.requireView().findViewById<android.view.View>(R.id.bConfirm).performClick()
        waitForFragment<AchDepositFragment>(main)
        assertEquals("+1" + "5550100", sms.to)
        assertEquals("5550100", user.phone)
    }
}
