package net.solrarel.app.settings

import android.app.Activity
import android.content.ClipboardManager
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di2.AppModule
import app.user.ServerEnvironment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import net.solrarel.app.AppActivity
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.main.MainActivity
import net.solrarel.app.Destination
import net.solrarel.app.referral.ReferralFragment
import net.solrarel.app.debugsettings.DebugDeviceSafetyFragment
import net.solrarel.app.debugsettings.DebugDeviceServiceFragment
import net.solrarel.app.debugsettings.DebugMaintenanceFragment
import net.solrarel.app.debugsettings.DebugSettingsFragment
import net.solrarel.app.settings.accountsettings.AccountSettingsFragment
import net.solrarel.app.settings.closeaccount.password.CloseAccountPasswordFragment
import net.solrarel.app.settings.closeaccount.root.CloseAccountFragment
import net.solrarel.app.settings.closeaccount.success.CloseAccountSuccessFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusFragment
import net.solrarel.app.settings.personalInformation.PersonalInformationFragment
import net.solrarel.app.settings.paymentmethods.PaymentMethodsFragment
import net.solrarel.app.settings.paymentmethods.PaymentMethodsViewModel
import net.solrarel.commondomain.model.PaymentMethodPayPalItem
import net.solrarel.app.maintenance.MaintenanceFragment
import net.solrarel.app.legalacceptance.LegalAcceptanceDialogFragment
import net.solrarel.app.privacy.PrivacyDialogFragment
import net.solrarel.app.privacy.PrivacyDialogFragment2
import net.solrarel.app.onboarding.verification.VerificationFragment
import net.solrarel.onboarding.verification.VerificationViewModel
import android.widget.CompoundButton
import android.widget.ImageButton
import net.solrarel.app.settings.support.ContactSupportFragment
import net.solrarel.app.settings.support.callsupport.CallSupportFragment
import net.solrarel.app.widgets.FullScreenDialogFragment
import net.solrarel.app.settings.redeembonus.RedeemBonusViewModel
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import com.squareup.picasso.PicassoProvider
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter.from
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import stubs.backend.Store

/**
 * The Settings tab after login and PIN: its summary and bonus (ST1, ST10), display currency (ST3) and dark theme (ST2),
 * its referral entry (RF1), support (ST7, ST8), closing the account (ST9) and the debug pages (ST14); personal information
 * (ST4), payment methods (ST6), sharing the app (ST11) and the prompts on main: legal documents (ST12) and privacy (ST13).
 */
class SettingsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    @After
    fun dayTheme() = AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    /** What the system photo picker's content URI tells of the picked image: its name, size and type. */
    class PickedImages : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)).apply { addRow(arrayOf<Any>("receipt.png", 4L)) }
        override fun getType(uri: Uri) = "image/png"
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    private fun assertLaidOut(view: View) = assertTrue("shown ${view.isShown} ${view.width}x${view.height} at ${view.top}", laidOut(view))

    /** The nodes of a Compose screen's tree that show [text]. */
    private fun composeNodes(view: View, text: String): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { node -> node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it), text) }
        else -> emptyList()
    }

    private fun composeNode(view: View, text: String): SemanticsNode? = composeNodes(view, text).firstOrNull()

    /** The root views of all windows shown: the screens' and their dialogs'. */
    private fun windows(): List<View> =
        ReflectionHelpers.getField<List<View>>(ReflectionHelpers.callStaticMethod(Class.forName("android.view.WindowManagerGlobal"), "getInstance"), "mViews").toList()

    /** The node showing [text], or the nearest one holding it, that takes the semantics action [action]. */
    private fun <T> holder(screen: Fragment, text: String, action: androidx.compose.ui.semantics.SemanticsPropertyKey<T>): T = waitFor {
        (listOf(screen.requireView()) + windows()).flatMap { composeNodes(it, text) }.firstNotNullOfOrNull { shown ->
            generateSequence(shown) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(action) }
        }
    }

    /** Taps the Compose node that shows [text] on [screen], as a finger would. */
    private fun tap(screen: Fragment, text: String) {
        holder(screen, text, SemanticsActions.OnClick).action!!.invoke()
        idle()
    }

    /** Types [value] into the Compose text field labelled [label] on [screen]. */
    private fun type(screen: Fragment, label: String, value: String) {
        holder(screen, label, SemanticsActions.SetText).action!!.invoke(AnnotatedString(value))
        idle()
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

    @Test
    fun darkThemeSwitchTurnsNightModeOn() {
        // ST2: Settings → dark theme on; the app switches to night mode.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        loadedSettings(main).requireView().findViewById<View>(R.id.lDarkMode).findViewById<View>(R.id.swSwitch).performClick()
        waitFor { true.takeIf { AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES } }
    }

    @Test
    fun contactSupportSendsTheRequestWithItsAttachment() {
        // ST7: Settings → Contact support → category Trading; Submit stays off while the description is empty;
        // a description and a picked image → Submit; the stand-in receives the request and the screen confirms it.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        Robolectric.setupContentProvider(PickedImages::class.java, "media.picked")
        val main = unlockedMain()
        loadedSettings(main).requireView().findViewById<View>(R.id.lContactSupport).performClick()
        val support = waitForFragment<ContactSupportFragment>(main)
        val category = support.requireView().findViewById<View>(R.id.lCategory).findViewById<Spinner>(R.id.sSpinner)
        waitFor { category.adapter?.count?.takeIf { it >= 3 } }
        category.setSelection(2)
        idle()
        val submit = support.requireView().findViewById<View>(R.id.bSubmit)
        assertTrue(laidOut(support.requireView().findViewById(R.id.lDescription)))
        assertFalse(submit.isEnabled)
        support.requireView().findViewById<View>(R.id.lDescription).findViewById<EditText>(R.id.etValue).setText("My order did not fill")
        idle()
        assertTrue(submit.isEnabled)

        click(support.requireView().findViewById(R.id.bAttach))
        waitForFragment<PayloadBottomSheetDialog>(main).requireView().findViewById<View>(R.id.bAction).performClick()
        idle()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://media.picked/receipt.png"), java.io.ByteArrayInputStream(byteArrayOf(-119, 80, 78, 71)))
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media.picked/receipt.png")))
        waitFor { support.requireView().findViewById<RecyclerView>(R.id.rvAttachments).adapter?.itemCount?.takeIf { it == 1 } }

        click(submit)
        waitFor { support.childFragmentManager.fragments.firstOrNull { it is FullScreenDialogFragment } }
        val sent = backend.state().events().single { it[0] == user.id && it[1] == "support" }[2]
        assertTrue(sent, sent.startsWith("Trading/") && "My order did not fill" in sent && "receipt.png" in sent)
    }

    @Test
    fun callSupportCopiesTheTappedNumber() {
        // ST8: Contact support's phone item → Call support lists the numbers; tapping one copies it.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        loadedSettings(main).requireView().findViewById<View>(R.id.lContactSupport).performClick()
        val support = waitForFragment<ContactSupportFragment>(main)
        click(support.requireView().findViewById(R.id.lSecondItem))
        val call = waitForFragment<CallSupportFragment>(main)
        val numbers = call.requireView().findViewById<RecyclerView>(R.id.rvPhoneNumbers)
        waitFor { numbers.takeIf { it.childCount == 3 } }
        assertTrue(visibleTexts(numbers).containsAll(listOf("United Kingdom", "+44 000 0000 0000", "United States", "Luxembourg")))
        val us = (0 until numbers.childCount).map { numbers.getChildAt(it) }.first { "United States" in visibleTexts(it) }
        assertTrue(laidOut(us))
        click(us)
        assertEquals("+1 000 000 0000", app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun closingTheAccountIsRefusedWithFundsThenLogsOut() {
        // ST9: Settings → Account settings → Close account: with funds the warning refuses it; once the funds are gone,
        // Close account → password twice → Done: the stand-in deactivates the account; the success screen's Done logs out.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val row = loadedSettings(main).requireView().findViewById<View>(R.id.lAccountSettings)
        assertLaidOut(row)
        click(row)
        click(waitForFragment<AccountSettingsFragment>(main).requireView().findViewById(R.id.lDeactivateAccount))
        var close = waitForFragment<CloseAccountFragment>(main)
        waitFor { true.takeIf { seenOk("GET /api/mobile/internal/users/me/deactivate/check/") } }
        tap(close, "Close account")
        tap(close, "Close account confirm balances")
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is CloseAccountFragment || it is AccountSettingsFragment } } }
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        assertEquals(Destination.PORTFOLIO, tabs.getTabAt(tabs.selectedTabPosition)!!.tag)

        user.balances.clear()
        (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.first { it.tag == Destination.SETTINGS }.view.performClick()
        click(loadedSettings(main).requireView().findViewById(R.id.lAccountSettings))
        click(waitForFragment<AccountSettingsFragment>(main).requireView().findViewById(R.id.lDeactivateAccount))
        close = waitForFragment<CloseAccountFragment>(main)
        waitFor { true.takeIf { backend.requests().count { it.startsWith("GET /api/mobile/internal/users/me/deactivate/check/") } == 2 } }
        tap(close, "Close account")
        val password = waitForFragment<CloseAccountPasswordFragment>(main)
        type(password, "Close account password field", "Pass-word-1")
        type(password, "Close account password field confirm", "Pass-word-1")
        tap(password, "Close account password done")
        val success = waitForFragment<CloseAccountSuccessFragment>(main)
        assertTrue(seenOk("POST /api/mobile/internal/users/me/deactivate/"))
        assertTrue(user.closed)
        assertTrue(waitFor { composeNode(success.requireView(), "Close account success") }.size.height > 0)
        // Done logs out, and the app's launcher starts as a new task that clears this one. The success screen's loader
        // animates until then; Robolectric does not clear the task, so the main screen is sent to the background here.
        val done = holder(success, "Close account success done", SemanticsActions.OnClick)
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        ReflectionHelpers.callInstanceMethod<Unit>(main, "performStop", from(Boolean::class.javaPrimitiveType, false), from(String::class.java, "task cleared"))
        done.action!!.invoke()
        val launcher = waitFor { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == AppActivity::class.java.name } }
        assertTrue(launcher.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
    }

    @Test
    @Config(qualifiers = "w411dp-h1000dp")
    fun personalInformationShowsTheUserAndOpensTheDocuments() {
        // ST4: Settings → Personal information shows the user's name and e-mail; Documents opens the documents page.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val row = loadedSettings(main).requireView().findViewById<View>(R.id.lPersonalInformation)
        assertLaidOut(row)
        click(row)
        val info = waitForFragment<PersonalInformationFragment>(main)
        listOf(user.email, user.firstName + " " + user.lastName).forEach { text -> waitFor<SemanticsNode> { composeNode(info.requireView(), text) } }
        tap(info, "Settings personal documents uploads")
        val page = waitForFragment<VerificationFragment>(main)
        waitFor { ViewModelProvider(page)[VerificationViewModel::class.java].stateLiveData.value?.url?.takeIf { "/my-information/documents/" in it } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun paymentMethodsListsCardsAndBankAccountsAndRemovesOne() {
        // ST6: Settings → Payment methods lists the two saved cards and the bank account; removing one card
        // (confirm in the dialog) reaches the stand-in and the list keeps the others.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val first = backend.addCard(user)
        backend.addCard(user)
        backend.addBankAccount(user, "GB00EXMP00000012345678", "Example Bank")
        val main = unlockedMain()
        val row = loadedSettings(main).requireView().findViewById<View>(R.id.lPaymentMethods)
        assertLaidOut(row)
        click(row)
        val methods = waitForFragment<PaymentMethodsFragment>(main)
        val list = methods.requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions)
        fun rows(id: Int) = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(id) != null && laidOut(it) }
        waitFor { true.takeIf { rows(R.id.lPaymentOptionCreditCard).size == 2 && rows(R.id.lPaymentOptionBankAccount).size == 1 } }
        click(rows(R.id.lPaymentOptionCreditCard).first().findViewById(R.id.ivAction))
        click(waitForFragment<FullScreenDialogFragment>(main).requireView().findViewById(R.id.bPositiveAction))
        waitFor { true.takeIf { rows(R.id.lPaymentOptionCreditCard).size == 1 } }
        assertEquals(1, backend.state().events().count { it[0] == user.id && it[1] == "payment_method_removed" })
        assertEquals(1, rows(R.id.lPaymentOptionBankAccount).size)
    }

    /** The user linked the PayPal account [email]: the stand-in makes the method as its PayPal link call does. */
    private fun payPalLinked(user: Store.User, email: String) {
        val payments = backend.javaClass.getDeclaredField("payments").apply { isAccessible = true }.get(backend)
        val link = payments.javaClass.getDeclaredMethod("createMethod", Store.User::class.java, String::class.java, String::class.java, JsonObject::class.java)
            .apply { isAccessible = true }
        val payload = JsonParser.parseString("""{"deviceCorrelationId":"device-1","nonce":"nonce-1","userData":{"email":"$email"}}""").asJsonObject
        synchronized(backend.state()) { link.invoke(payments, user, "direct", "paypal", payload) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun payPalRemovalThatFailsGivesTheRowBackItsRemoveButton() {
        // ST6: removing the linked PayPal account (confirm in the dialog) while the backend is out of reach fails: once
        // the removal is over, the PayPal row shows its remove button again, not the removal's spinner.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        payPalLinked(user, "payer@example.com")
        val main = unlockedMain()
        click(loadedSettings(main).requireView().findViewById(R.id.lPaymentMethods))
        val methods = waitForFragment<PaymentMethodsFragment>(main)
        val list = methods.requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions)
        fun payPalRow() = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { it.findViewById<View>(R.id.lPayPal) != null && laidOut(it) }
        click(waitFor { payPalRow() }.findViewById(R.id.ivAction))
        val model = ViewModelProvider(methods)[PaymentMethodsViewModel::class.java]
        app.apiServiceProvider.changeUrl("http://127.0.0.1:1/")
        try {
            click(waitForFragment<FullScreenDialogFragment>(main).requireView().findViewById(R.id.bPositiveAction))
            waitFor { model.state.value?.data?.items?.filterIsInstance<PaymentMethodPayPalItem>()?.singleOrNull()?.takeIf { !it.isLoading } }
        } finally {
            app.apiServiceProvider.changeUrl(backend.baseUrl())
        }
        waitFor { payPalRow()?.takeIf { laidOut(it.findViewById(R.id.ivAction)) && !it.findViewById<View>(R.id.pbRemove).isShown } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun paymentMethodsComeBackOnAPullAfterAFailedOne() {
        // ST6: a pull on Payment methods fails while the backend is in maintenance; once it serves again, the next
        // pull lists the card saved meanwhile too.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addCard(user)
        val main = unlockedMain()
        click(loadedSettings(main).requireView().findViewById(R.id.lPaymentMethods))
        val methods = waitForFragment<PaymentMethodsFragment>(main)
        val list = methods.requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions)
        fun cards() = (0 until list.childCount).map { list.getChildAt(it) }.count { it.findViewById<View>(R.id.lPaymentOptionCreditCard) != null && laidOut(it) }
        waitFor { true.takeIf { cards() == 1 } }
        backend.state().maintenanceMessage = "Back at 10:00 UTC"
        methods.onRefresh()
        waitFor { true.takeIf { backend.requests().any { it.endsWith("-> 503") } } }

        backend.state().maintenanceMessage = null
        click(waitForFragment<MaintenanceFragment>(main).requireView().findViewById(R.id.bAction))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is MaintenanceFragment } } }
        backend.addCard(user)
        methods.onRefresh()
        waitFor { true.takeIf { cards() == 2 } }
    }

    @Test
    fun shareRowSendsTheStoreLink() {
        // ST11: Settings → Share app: a chooser over ACTION_SEND whose text ends with the app's store link.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val share = loadedSettings(main).requireView().findViewById<View>(R.id.bShareApp)
        assertTrue(laidOut(share))
        click(share)
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(" https://play.google.com/store/apps/details?id=net.solrarel.app"))
    }

    @Test
    fun updatedLegalDocumentsAreAcceptedOnMain() {
        // ST12: a US user has updated terms to accept: after the unlock the main screen asks; Confirm acknowledges
        // them at the stand-in and the prompt closes.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        user.country = "US"
        val main = unlockedMain()
        val prompt = waitForFragment<LegalAcceptanceDialogFragment>(main)
        val title = prompt.requireView().findViewById<TextView>(R.id.tvTitle)
        waitFor { title.takeIf { it.text == "Updated terms of use" } }
        assertTrue(laidOut(title))
        click(prompt.requireView().findViewById(R.id.btnConfirm))
        waitFor { true.takeIf { seenOk("POST /api/mobile/internal/legal/documents/us-terms-2026/acknowledge/") } }
        waitFor { true.takeIf { !prompt.isAdded } }
        assertTrue("legal:us-terms-2026" in user.dismissedPrompts)
    }

    @Test
    fun privacyConsentIsAcceptedOrUpdated() {
        // ST13: after the unlock the privacy prompt asks; Customize → analytics on, marketing off → Continue stores
        // those choices and tells the stand-in the campaign without marketing consent; both dialogs close.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val prompt = waitForFragment<PrivacyDialogFragment2>(main)
        assertTrue(laidOut(prompt.requireView().findViewById(R.id.btnAccept)))
        click(prompt.requireView().findViewById(R.id.btnCustomize))
        val custom = waitForFragment<PrivacyDialogFragment>(main)
        custom.requireView().findViewById<CompoundButton>(R.id.swAnalytics).isChecked = true
        custom.requireView().findViewById<CompoundButton>(R.id.swMarketing).isChecked = false
        click(custom.requireView().findViewById(R.id.btnContinue))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is PrivacyDialogFragment || it is PrivacyDialogFragment2 } } }
        assertTrue(app.settingsHelper.isAnalyticsTrackingEnabled)
        assertFalse(app.settingsHelper.isMarketingTrackingEnabled)
        assertFalse(app.settingsHelper.hasPrivacyConsent)
        val campaign = waitFor { backend.state().events().firstOrNull { it[1] == "campaign" } }[2]
        assertTrue(campaign, "\"consent\":false" in campaign)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun eachDebugPageOpens() {
        // ST14: with a test environment chosen (the environment setting), Settings → Debug settings lists its pages;
        // device safety, device services and maintenance each open, and the toolbar's back closes each.
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val row = loadedSettings(main).requireView().findViewById<View>(R.id.lDebugSettings)
        assertLaidOut(row)
        click(row)
        val debug = waitForFragment<DebugSettingsFragment>(main)
        mapOf(R.id.lDeviceSafety to DebugDeviceSafetyFragment::class.java, R.id.lDeviceService to DebugDeviceServiceFragment::class.java,
            R.id.lMaintenance to DebugMaintenanceFragment::class.java).forEach { (id, page) ->
            val entry = debug.requireView().findViewById<View>(id)
            assertTrue(laidOut(entry))
            click(entry)
            val opened = waitFor { main.supportFragmentManager.fragments.lastOrNull { page.isInstance(it) && it.isResumed } }
            assertTrue(laidOut(opened.requireView()))
            click(find(opened.requireView().findViewById(R.id.lToolbar)) { it is ImageButton }!!)
            waitFor<Boolean> { true.takeIf { !opened.isAdded } }
        }
    }

}
