package net.solrarel.app.misc

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.widget.EditText
import io.branch.referral.Branch
import net.solrarel.app.onboarding.OnboardingActivity
import net.solrarel.app.onboarding.emailcheck.EmailCheckFragment
import net.solrarel.app.onboarding.register.RegisterFragment
import net.solrarel.app.onboarding.selectcountry.SelectCountryFragment
import net.solrarel.app.privacy.PrivacyDialogFragment2
import net.solrarel.app.search.GenericSearchFragment
import net.solrarel.app.widgets.input.InputSimpleField
import org.json.JSONObject
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowDialog
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppModule
import com.squareup.picasso.PicassoProvider
import java.text.SimpleDateFormat
import java.util.Locale
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.dialogs.NegativeRateDialog
import net.solrarel.app.dialogs.RateDialogFragment
import net.solrarel.app.earn.EarnFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.promo.PromoDetailsFragment
import net.solrarel.app.promo.PromoFragment
import net.solrarel.app.promo.PromoDetailsViewModel
import net.solrarel.common.analytics.AnalyticsTracker
import app.analytics.AnalyticsEvent
import java.lang.reflect.Proxy
import net.solrarel.app.protosimplepromo.ProToSimplePromoFragment
import net.solrarel.app.quickbuy.QuickBuyFragment
import net.solrarel.app.quickbuy.QuickBuyViewModel
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel
import net.solrarel.app.referral.ReferralFragment
import net.solrarel.app.referral.allreferrals.AllReferralsTarget
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.SettingsViewModel
import net.solrarel.app.settings.support.ContactSupportFragment
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewViewModel
import net.solrarel.app.tradewin.TradeWinFragment
import net.solrarel.app.whatsnew.WhatsNewFragment
import net.solrarel.app.widgets.FullScreenDialogFragment
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.joda.time.DateTime
import org.joda.time.DateTimeUtils
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView
import stubs.backend.Store

/**
 * Referral, promotions, rating and campaigns, after login and PIN.
 */
class ReferralJourneyTest : AppJourneyTest() {

    /**
     * Branch's service: a session of this device gets the data of the link the user tapped before installing the app
     * (the link's query parameters, as its campaign set them).
     */
    @Implements(className = "io.branch.referral.Branch\$InitSessionBuilder", isInAndroidSdk = false)
    class BranchLinkTapped {
        @field:RealObject
        lateinit var builder: Branch.InitSessionBuilder
        private var callback: Branch.BranchReferralInitListener? = null

        @Implementation
        fun withCallback(listener: Branch.BranchReferralInitListener): Branch.InitSessionBuilder = builder.also { callback = listener }

        @Implementation
        fun init() {
            val data = JSONObject().put("+clicked_branch_link", link != null)
            link?.run { queryParameterNames.forEach { data.put(it, getQueryParameter(it)) } }
            callback?.onInitFinished(data, null)
        }

        @Implementation
        fun reInit() = init()

        companion object {
            var link: Uri? = null
        }
    }

    /** The tester's settings: a QA environment and (debug device-service setting) Google services, which the Robolectric device does not report. */
    @Before
    fun googleServices() {
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** After each test: the app's clock back to the system's (a test may set it to a day of a prompt's window), no link tapped. */
    @After
    fun systemClock() {
        DateTimeUtils.setCurrentMillisSystem()
        BranchLinkTapped.link = null
    }

    /** The app's clock (its date checks read Joda time) at noon UTC on [day] ("yyyy-MM-dd"). */
    private fun appDate(day: String) = DateTimeUtils.setCurrentMillisFixed(DateTime(day + "T12:00:00", DateTimeZone.UTC).millis)

    /** A friend signs up on their phone with [code], as the sign-up form sends it. */
    private fun friendSignsUp(email: String, code: String) {
        val body = """{"email":"$email","firstName":"Friend","lastName":"User","dateOfBirth":"1990-01-01","country":"GB","referralCode":"$code"}"""
        OkHttpClient().newCall(Request.Builder().url(backend.baseUrl() + "api/mobile/internal/users/").post(body.toRequestBody("application/json".toMediaType())).build())
            .execute().use { assertEquals(200, it.code) }
    }

    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** The Compose node under [view] whose (merged) text is [text] and that takes a tap. */
    private fun composeButton(view: View, text: String): SemanticsNode? = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().firstOrNull { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeButton(view.getChildAt(it), text) }
        else -> null
    }

    /** The texts of the Compose screens under [view]. */
    private fun composeTexts(view: View): List<String> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose button reading [text] on [screen], as a finger would. */
    private fun tap(screen: Fragment, text: String) {
        waitFor { composeButton(screen.requireView(), text) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the month rows are tall: a phone's height shows both
    fun allReferralsListTheFriendsByTheMonthTheyJoined() {
        // RF1, RF2: a friend signs up with the user's code, two more a month later; Refer friends shows the three
        // and the link, not the header of a program without campaigns; its row opens all referrals, by month.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        friendSignsUp("f1@b.c", user.referralCode)
        backend.state().advanceClock(32L * 24 * 3600 * 1000)
        friendSignsUp("f2@b.c", user.referralCode)
        friendSignsUp("f3@b.c", user.referralCode)
        val main = unlockedMain()
        val settings = waitForFragment<SettingsFragment>(main).let { s ->
            waitFor { s.takeIf { ViewModelProvider(it)[SettingsViewModel::class.java].state.value?.run { userInfo != null && !isRefreshing } == true } }
        }
        click(settings.requireView().findViewById(R.id.lReferFriends))
        val referral = waitForFragment<ReferralFragment>(main)
        val shown = waitFor { visibleTexts(referral.requireView()).takeIf { main.getString(R.string.refer_number_of_referrals, "3") in it } }
        assertTrue(shown.toString(), backend.baseUrl() + "ref/" + user.referralCode in shown && "\$30.00" in shown)
        assertFalse(shown.toString(), main.getString(R.string.refer_no_campaigns) in shown || main.getString(R.string.refer_program_inactive_subtitle) in shown)
        val seeAll = referral.requireView().findViewById<View>(R.id.lReferralSeeAll)
        assertTrue(laidOut(seeAll))

        click(seeAll)
        val all = waitForFragment<AllReferralsTarget>(main)
        val list = all.requireView().findViewById<RecyclerView>(R.id.rvData)
        val rows = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.tvTradingBonus) != null }.takeIf { it.size == 2 } }
        fun month(email: String) = SimpleDateFormat("MMM yyyy", Locale.getDefault()).format(SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(backend.state().user(email).joined.substring(0, 10))!!)
        assertEquals(
            listOf(listOf(month("f2@b.c"), "2", "\$20.00"), listOf(month("f1@b.c"), "1", "\$10.00")),
            rows.map { row -> listOf(R.id.tvReferredMonth, R.id.tvReferredUsers, R.id.tvReferredReward).map { row.findViewById<TextView>(it).text.toString() } },
        )
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // the campaign's cards follow the balance and banners: a phone's height shows them
    fun tradeAndWinIsJoinedFromTheDashboardOnlyWithItsTerms() {
        // RF3: the dashboard shows the campaign's prompt; its card tells of it, and its dismiss button takes it away at
        // the backend. The campaign's card then opens the campaign: its FAQ opens, Join is disabled until the terms are
        // ticked, then opts in at the backend, and the dashboard shows the user's progress.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val items = waitForFragment<DashboardFragment>(main).requireView().findViewById<RecyclerView>(R.id.rvItems)
        fun shown(id: Int) = waitFor { find(items) { it.id == id && laidOut(it) } }
        val dismiss = shown(R.id.ivDismissPrompt)
        assertEquals("SOL trading week", (dismiss.parent as View).findViewById<TextView>(R.id.tvTitle).text.toString())
        click(waitFor { find(items) { it.hasOnClickListeners() && laidOut(it) && visibleTexts(it).contains("Trade SOL, win SOL") } })
        val details = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is FullScreenDialogFragment }?.view }
        waitFor { visibleTexts(details).takeIf { it.containsAll(listOf("SOL trading week", "Trade SOL, win SOL")) } }
        click(dismiss)
        waitFor { true.takeIf { "tw:sol-week" in user.dismissedPrompts } }

        click(shown(R.id.btnCta))
        val campaign = waitForFragment<TradeWinFragment>(main)
        val join = campaign.requireView().findViewById<View>(R.id.btnJoin)
        waitFor { true.takeIf { laidOut(join) } }
        assertEquals(listOf("SOL trading week", "Trade SOL, win SOL"), listOf(R.id.tvTitle, R.id.tvDescription).map { campaign.requireView().findViewById<TextView>(it).text.toString() })
        click(campaign.requireView().findViewById(R.id.tvSeeMoreDetails))
        assertEquals(backend.baseUrl() + "trade-and-win/faq/", shadowOf(main).nextStartedActivity?.dataString)
        assertFalse(join.isEnabled) // Join takes no tap until the terms are ticked
        click(campaign.requireView().findViewById(R.id.cbTerms))
        assertTrue(join.isEnabled)
        assertTrue(user.campaigns.isEmpty())
        click(join)
        waitFor { true.takeIf { "sol-week" in user.campaigns } }
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is TradeWinFragment } } }
        val progress = shown(R.id.tvGenericValue2).parent as View
        assertTrue(visibleTexts(progress).toString(), visibleTexts(progress).containsAll(listOf("Your tickets", "0", "Trade SOL")))
    }

    @Test
    fun simpleAppPromotionLeadsToTheStoreListing() {
        // RF4: on a day of the promotion, a user offered it sees its dialog after the PIN; Next opens the details,
        // whose button opens the simple app's store listing and closes both.
        backend.addUser("a@b.c", "Pass-word-1").simpleAppPromo = true
        appDate("2023-12-01")
        val main = unlockedMain()
        val promo = waitForFragment<PromoFragment>(main)
        tap(promo, main.getString(R.string.promotion_next_button))
        val details = waitForFragment<PromoDetailsFragment>(main)
        tap(details, main.getString(R.string.promotion_action_button))
        assertEquals("http://play.google.com/store/apps/details?id=net.solrarel.appgo", shadowOf(main).nextStartedActivity?.data?.toString())
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is PromoFragment || it is PromoDetailsFragment } } }
    }

    @Test
    fun simpleAppPromotionDetailsLogEachButtonAsItself() {
        // RF4: on the details, the action button is logged as the call-to-action click, the close button as the exit.
        val logged = mutableListOf<String>()
        val tracker = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsTracker::class.java)) { _, method, args ->
            if (method.name == "identifyUser") logged.add((args[0] as AnalyticsEvent).eventName); null
        } as AnalyticsTracker
        PromoDetailsViewModel(tracker).run { onContinueClicked(); onBackClicked() }
        assertEquals(listOf("display", "cta.click", "exit.click").map { "simple.promo-23q4.next.$it" }, logged)
    }

    @Test
    fun proToSimplePromotionOpensTheStoreListing() {
        // RF6: a user whose reward for switching to the simple app runs to the 20th sees the prompt with that date;
        // Download opens the simple app's store listing.
        backend.addUser("a@b.c", "Pass-word-1").proToSimplePromo = "2026-01-20T00:00:00"
        appDate("2026-01-10")
        val main = unlockedMain()
        val promo = waitForFragment<ProToSimplePromoFragment>(main)
        val shown = waitFor { composeTexts(promo.requireView()).takeIf { it.isNotEmpty() } }
        assertTrue(shown.toString(), shown.any { it.endsWith("January 20") })
        tap(promo, main.getString(R.string.whats_new_download_now_button))
        assertEquals("http://play.google.com/store/apps/details?id=net.solrarel.appgo", shadowOf(main).nextStartedActivity?.data?.toString())
    }

    @Test
    fun whatsNewLeadsToEarn() {
        // RF7: on a day of the what's-new window, a user who may earn (2FA on) sees the carousel after the PIN;
        // its button opens Earn.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        appDate("2024-02-10")
        val main = unlockedMainWithTwoFa(user)
        val whatsNew = waitForFragment<WhatsNewFragment>(main)
        tap(whatsNew, main.getString(R.string.whats_new_start_lending_button))
        waitForFragment<EarnFragment>(main)
        assertTrue(main.supportFragmentManager.fragments.none { it is WhatsNewFragment })
    }

    /** The central button → Quick buy → BTC. */
    private fun quickBuyBtc(user: Store.User): Pair<MainActivity, QuickBuyFragment> {
        val main = unlockedMainWithTwoFa(user)
        click(waitFor { find(main.window.decorView) { it.contentDescription == "central_action_button" } })
        click(main.findViewById(R.id.bgQuickBuy))
        val picker = ViewModelProvider(waitForFragment<CurrencyPickerFragment>(main))[CurrencyPickerViewModel::class.java]
        picker.onCurrencySelected(waitFor { picker.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("btc", true) } })
        return main to waitForFragment<QuickBuyFragment>(main)
    }

    @Test
    fun firstBuyAsksForARatingAndANoOffersContactSupport() {
        // RF5: a first quick buy, paid on the card page; its OK brings the rate dialog; "No" offers feedback, whose
        // button opens Contact support.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" }) // the phone's WebView provider
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addCard(user)
        val (main, quickBuy) = quickBuyBtc(user)
        val model = ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java]
        waitFor { model.data.value?.takeIf { !it.isLoading }?.data?.takeIf { it.showCard } }
        "50".forEach { click(key(quickBuy.requireView().findViewById(R.id.lKeyboardNumeric), it.toString())) }
        click(waitFor { quickBuy.requireView().findViewById<View>(R.id.btnTrade).takeIf { model.valueData.value?.enableTradeButton == true } })
        click(waitForFragment<QuickBuyOverviewFragment>(main).requireView().findViewById(R.id.btnConfirmBuy))
        val page = waitForFragment<QuickBuyWebViewFragment>(main)
        val web = shadowOf(find(page.requireView()) { it is WebView } as WebView)
        (web.getJavascriptInterface("eventBus") as QuickBuyWebViewViewModel).postMessage(backend.payOnCardPage(user, waitFor { web.lastLoadedUrl }))
        click(waitFor { page.requireView().findViewById<TextView>(R.id.btnCompletedCta).takeIf { it.isShown && it.text == main.getString(R.string.ok) } })

        val rate = waitForFragment<RateDialogFragment>(main)
        assertTrue(laidOut(rate.requireView().findViewById(R.id.bNegative)))
        click(rate.requireView().findViewById(R.id.bNegative))
        val feedback = waitForFragment<NegativeRateDialog>(main)
        click(feedback.requireView().findViewById(R.id.btnPositive))
        waitForFragment<ContactSupportFragment>(main)
        assertTrue(main.supportFragmentManager.fragments.none { it is RateDialogFragment || it is NegativeRateDialog })
    }

    private fun field(screen: Fragment, id: Int): EditText = screen.requireView().findViewById<InputSimpleField>(id).binding.etInputField

    @Test
    @Config(shadows = [BranchLinkTapped::class])
    fun aFriendsLinkAtSignUpReachesTheCampaignOnConsent() {
        // RF8: the app was installed from a friend's invitation link of a campaign; the first start opens sign-up with the
        // friend's referral, and the account is created with the friend's code; once logged in, accepting the privacy
        // choices sends the link's campaign with the consent.
        val friend = backend.addUser("f@b.c", "Pass-word-1")
        BranchLinkTapped.link = Uri.parse("https://solrarel.app.link/invite?referral_code=${friend.referralCode}&type=referral" +
                "&~campaign=spring-invite&~channel=whatsapp&~feature=referral")
        val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
        val country = waitForFragment<SelectCountryFragment>(onboarding)
        waitFor { country.view?.findViewById<View>(R.id.lContainer)?.takeIf { it.visibility == View.VISIBLE } }
        click(country.requireView().findViewById<InputSimpleField>(R.id.lSelectCountry).binding.lFrame)
        val search = waitForFragment<GenericSearchFragment>(onboarding)
        search.requireView().findViewById<EditText>(R.id.etSearch).setText("germ")
        click(waitFor { search.requireView().findViewById<RecyclerView>(R.id.rvItems).takeIf { it.childCount == 1 }?.getChildAt(0) })
        click(country.requireView().findViewById(R.id.bContinue))

        val register = waitForFragment<RegisterFragment>(onboarding)
        val form = waitFor { register.view?.findViewById<View>(R.id.lContainer)?.takeIf { it.visibility == View.VISIBLE } }
        assertTrue(visibleTexts(form).toString(), "Referral rewards are paid in USD." in visibleTexts(form)) // the referral programme's terms
        field(register, R.id.lName).setText("Ada")
        field(register, R.id.lSurname).setText("Lovelace")
        field(register, R.id.lEmail).setText("ada@example.com")
        click(form.findViewById<InputSimpleField>(R.id.lDateOfBirth).binding.lFrame)
        waitFor { ShadowDialog.getLatestDialog() as? DatePickerDialog }.apply { updateDate(1990, 2, 5) }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        form.findViewById<CheckBox>(R.id.cbAgreeWithTermsAndPrivacy).isChecked = true
        click(form.findViewById(R.id.bCreateAccount))
        waitForFragment<EmailCheckFragment>(onboarding)
        val ada = backend.state().user("ada@example.com")
        assertTrue(backend.state().events().any { it[0] == ada.id && it[1] == "referred" && it[2] == friend.referralCode })

        // The e-mailed link set the password (OB7); then the app is opened, logged in.
        ada.password = "Pass-word-1"
        ada.active = true
        val main = unlockedMain("ada@example.com")
        click(waitForFragment<PrivacyDialogFragment2>(main).requireView().findViewById(R.id.btnAccept))
        val sent = JSONObject(waitFor { backend.state().events().firstOrNull { it[0] == ada.id && it[1] == "campaign" } }[2])
        assertEquals(listOf("spring-invite", "whatsapp", "referral", "true"), listOf("campaign", "channel", "feature", "consent").map { sent.get(it).toString() })
    }
}
