package net.solrarel.app.deposit

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di2.AppModule
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.bankaccount.BankAccountFragment
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.deposit.depositmethod.DepositMethodFragment
import net.solrarel.app.deposit.depositmethod.DepositMethodViewModel
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.app.main.MainActivity
import net.solrarel.app.maintenance.MaintenanceFragment
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.selectfunds.DepositSelectFundsFragment
import net.solrarel.app.selectfunds.DepositFundItem
import net.solrarel.app.selectfunds.DepositSelectFundsViewModel
import androidx.recyclerview.widget.RecyclerView
import net.solrarel.common.deposit.fiat.DepositFiatBankAccountViewModel
import net.solrarel.common.keyboard.KeyboardNumericViewModel
import com.squareup.picasso.PicassoProvider
import android.widget.TextView
import net.solrarel.app.ach.AchDepositFragment
import net.solrarel.app.ach.methodslist.AchDepositListFragment
import net.solrarel.app.ach.overview.AchDepositOverviewFragment
import net.solrarel.app.plaid.PlaidLinkFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import stubs.backend.Codes
import stubs.backend.Store

/**
 * Deposits from MainActivity's central action button, after login, PIN and 2FA.
 */
class DepositJourneyTest : AppJourneyTest() {

    /** The tester's settings: a QA environment and (debug device-service setting) Google services, which the Robolectric device does not report. */
    @Before
    fun googleServices() {
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
        // On a device the image loader's library provider sets its context at start; Robolectric starts no providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** Logged in, PIN set and unlocked; the user turned 2FA on (deposits need it) after logging in on this device. */
    private fun twoFaMain(country: String = "GB", user: Store.User = backend.addUser("a@b.c", "Pass-word-1")): MainActivity = twoFaController(country, user).get()

    private fun twoFaController(country: String = "GB", user: Store.User = backend.addUser("a@b.c", "Pass-word-1")): ActivityController<MainActivity> {
        user.country = country
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val controller = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(controller.get()), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        return controller
    }

    /** The nodes of a Compose screen's tree, by their test tag. */
    private fun composeNode(view: View, tag: String): SemanticsNode? = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeNode(view.getChildAt(it), tag) }
        else -> null
    }

    /** Taps the Compose node tagged [tag] on [screen], as a finger would. */
    private fun tap(screen: Fragment, tag: String) {
        waitFor { composeNode(screen.requireView(), tag) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** DP1: the central action button → Deposit → the currency picker lists fiat and crypto; picks [code]. */
    private fun pickToDeposit(main: MainActivity, code: String): List<String> {
        waitFor { main.viewModel.state.value?.takeIf { !it.isLoading }?.data } // the home data: the currencies the picker's choice is looked up in
        waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<View>(R.id.bgDeposit).performClick()
        idle()
        val picker = waitForFragment<CurrencyPickerFragment>(main)
        val pickerModel = ViewModelProvider(picker)[CurrencyPickerViewModel::class.java]
        val listed = waitFor { pickerModel.state.value?.data?.sections?.values?.flatten()?.takeIf { it.isNotEmpty() } }
        pickerModel.onCurrencySelected(listed.first { it.currencyCode.equals(code, true) })
        return listed.map { it.currencyCode.lowercase() }
    }

    @Test
    fun euroBankTransferDepositShowsTheBankDetails() {
        // DP1, DP2, DP4, DP5: Deposit → EUR → Bank transfer → 250 EUR → confirm → the deposit request and the bank details to pay it to.
        val main = twoFaMain()
        val listed = pickToDeposit(main, "eur")
        assertTrue(listed.toString(), listed.containsAll(listOf("eur", "btc")))

        // DP2: the method screen loads EUR's deposit options; bank transfer, the only one here, goes straight on.
        waitForFragment<DepositMethodFragment>(main)
        val deposit = waitForFragment<DepositFiatFragment>(main)
        val model = ViewModelProvider(deposit)[DepositFiatViewModel::class.java]
        waitFor { model.state.value?.takeIf { !it.isLoading }?.data }
        val keyboard = ViewModelProvider(deposit)[KeyboardNumericViewModel::class.java]
        "250".forEach { keyboard.addAmount(it.toString()); idle() }
        waitFor { model.state.value?.data?.takeIf { it.enableConfirmButton } }
        tap(deposit, "confirm_button")

        val bank = waitForFragment<BankAccountFragment>(main)
        val state = waitFor { ViewModelProvider(bank)[DepositFiatBankAccountViewModel::class.java].state.value.takeIf { !it.isLoading } }
        // The bank details screen requests the deposit again for its own (changeable) bank country; it shows that request's reference.
        val request = backend.state().deposits().last()
        assertEquals(listOf("250", "eur", "pending"), listOf(request.amount.toPlainString(), request.fromCurrency, request.status))
        assertEquals(request.reference, state.uniqueReferenceValue)
        assertTrue(state.toString(), state.companyInfoItems.isNotEmpty())
        assertTrue(seenOk("POST /api/mobile/internal/users/me/deposits/fiat/request/"))
    }

    @Test
    fun depositCanGoToAnotherFiatBalance() {
        // DP6: on the EUR deposit, "change" lists the fiat balances a deposit can go to; picking USD makes it the destination.
        val main = twoFaMain()
        pickToDeposit(main, "eur")
        val deposit = waitForFragment<DepositFiatFragment>(main)
        val model = ViewModelProvider(deposit)[DepositFiatViewModel::class.java]
        waitFor { model.state.value?.takeIf { !it.isLoading }?.data }
        tap(deposit, "change_button")

        val listed = pickFund(waitForFragment<DepositSelectFundsFragment>(main), "usd")
        assertTrue(listed.toString(), listed.map { it.currencyCode.lowercase() }.containsAll(listOf("eur", "usd")))
        val state = waitFor { model.state.value?.data?.takeIf { it.walletCurrencyCode.equals("usd", true) } }
        assertTrue(state.toString(), state.isDifferentCurrency)
    }

    @Test
    fun fundPickedAfterTheListIsRecreatedStillBecomesTheDestination() {
        // DP6 across a rotation: the balances list is open when the activity is recreated; the pick still reaches the deposit.
        val controller = twoFaController()
        pickToDeposit(controller.get(), "eur")
        val before = waitForFragment<DepositFiatFragment>(controller.get())
        waitFor { ViewModelProvider(before)[DepositFiatViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data }
        tap(before, "change_button")
        waitForFragment<DepositSelectFundsFragment>(controller.get())

        val main = controller.recreate().get()
        pickFund(waitForFragment<DepositSelectFundsFragment>(main), "usd")
        val model = ViewModelProvider(waitForFragment<DepositFiatFragment>(main))[DepositFiatViewModel::class.java]
        waitFor { model.state.value?.data?.takeIf { it.walletCurrencyCode.equals("usd", true) } }
    }

    /** DP6: waits for the balances a deposit can go to and taps the row of [code]; returns the rows listed. */
    private fun pickFund(funds: DepositSelectFundsFragment, code: String): List<DepositFundItem> {
        val listed = waitFor { ViewModelProvider(funds)[DepositSelectFundsViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data?.funds?.takeIf { it.isNotEmpty() } }
        idle()
        funds.requireView().findViewById<RecyclerView>(R.id.rvDepositFunds).let { rv ->
            (0 until rv.childCount).map { rv.getChildAt(it) }.first { listed[rv.getChildAdapterPosition(it)].currencyCode.equals(code, true) }.performClick()
        }
        return listed
    }

    @Test
    fun usDepositOffersBankTransferAndAchAndGoesOnWithTheOneChosen() {
        // DP2: for a US user, USD deposits can come by bank transfer or ACH; the method screen lists both and a tap on bank transfer opens its amount screen.
        val main = twoFaMain(country = "US")
        pickToDeposit(main, "usd")
        val method = waitForFragment<DepositMethodFragment>(main)
        val model = ViewModelProvider(method)[DepositMethodViewModel::class.java]
        val items = waitFor { model.state.value?.takeIf { !it.isLoading }?.data?.paymentMethodItems?.filterIsInstance<WithdrawDepositMethodItem>()?.takeIf { it.isNotEmpty() } }
        assertTrue(items.toString(), items.map { it.type }.containsAll(listOf(PaymentMethodLocalType.BANK_TRANSFER, PaymentMethodLocalType.ACH)))
        idle()
        val title = items.first { it.type == PaymentMethodLocalType.BANK_TRANSFER }.title
        click(waitFor { find(method.requireView().findViewById(R.id.rvPaymentMethods)) { it.id == R.id.lPaymentMethod && title in visibleTexts(it) } })
        val deposit = waitForFragment<DepositFiatFragment>(main)
        val state = waitFor { ViewModelProvider(deposit)[DepositFiatViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data }
        assertEquals("USD", state.walletCurrencyCode.uppercase())
    }

    /** A US user with a verified phone number (ACH asks for one). */
    private fun usUser() = backend.addUser("a@b.c", "Pass-word-1").apply {
        country = "US"
        phone = "2025550123"
        callingCode = "1"
    }

    /** DP1, DP2: Deposit → USD → the ACH row of the method screen; returns the ACH amount screen once loaded. */
    private fun achDeposit(main: MainActivity): AchDepositFragment {
        pickToDeposit(main, "usd")
        val method = waitForFragment<DepositMethodFragment>(main)
        val items = waitFor { ViewModelProvider(method)[DepositMethodViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data?.paymentMethodItems?.filterIsInstance<WithdrawDepositMethodItem>()?.takeIf { it.isNotEmpty() } }
        val ach = items.first { it.type == PaymentMethodLocalType.ACH }
        click(waitFor { find(method.requireView().findViewById(R.id.rvPaymentMethods)) { it.id == R.id.lPaymentMethod && ach.title in visibleTexts(it) } })
        val screen = waitForFragment<AchDepositFragment>(main)
        waitFor { screen.requireView().findViewById<TextView>(R.id.bConfirm).text.takeIf { it.isNotEmpty() } } // the ACH data and limits are loaded
        return screen
    }

    /** Types [digits] on the ACH screen's keypad. */
    private fun typeAmount(screen: Fragment, digits: String) =
        digits.forEach { click(key(screen.requireView().findViewById(R.id.lKeyboardNumeric), it.toString())) }

    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun achAmountBelowTheMinimumIsRefused() {
        // DP7: a US user's ACH deposit: 5 USD is below the 10 USD minimum, so the screen says so and confirm stays off; 50 USD clears it.
        // 5000 USD is over the 2000 USD the stand-in leaves for the day (of 50000 USD for the month): the screen names the daily limit.
        val ach = achDeposit(twoFaMain(country = "US", user = usUser()))
        typeAmount(ach, "5")
        val error = ach.requireView().findViewById<TextView>(R.id.tvErrorLabel)
        val confirm = ach.requireView().findViewById<View>(R.id.bConfirm)
        waitFor { error.takeIf { laidOut(it) && "10.00" in it.text } }
        assertFalse(confirm.isEnabled)

        typeAmount(ach, "0")
        waitFor { confirm.takeIf { it.isEnabled && !error.isShown } }
        assertEquals("50", ach.requireView().findViewById<TextView>(R.id.tvAmount).text.toString())

        typeAmount(ach, "00")
        waitFor { error.takeIf { laidOut(it) && "2,000.00" in it.text } }
        assertEquals(app.getString(R.string.ach_deposit_daily_limit_error, "$2,000.00"), error.text.toString())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun achDepositFromTheChosenLinkedBankReachesTheBackend() {
        // DP8: with two linked banks, the bank row lists both; the second is chosen, 50 USD confirmed on the overview, and the stand-in takes the ACH payment from it.
        val user = usUser()
        backend.addBank(user, "Checking", "1111")
        val savings = backend.addBank(user, "Savings", "2222")
        val main = twoFaMain(country = "US", user = user)
        val ach = achDeposit(main)
        click(ach.requireView().findViewById(R.id.lBank))
        val list = waitForFragment<AchDepositListFragment>(main)
        click(waitFor { find(list.requireView().findViewById(R.id.rvPaymentOptions)) { it.parent is RecyclerView && visibleTexts(it).any { t -> "2222" in t } } })
        waitFor { ach.requireView().findViewById<TextView>(R.id.tvMaskAccountNumber).takeIf { main.supportFragmentManager.fragments.none { f -> f is AchDepositListFragment } && "2222" in it.text } }

        typeAmount(ach, "50")
        click(waitFor { ach.requireView().findViewById<View>(R.id.bConfirm).takeIf { it.isEnabled } })
        val overview = waitForFragment<AchDepositOverviewFragment>(main)
        val shown = waitFor { visibleTexts(overview.requireView()).takeIf { texts -> texts.any { "2222" in it } } }
        assertTrue(shown.toString(), shown.any { "50" in it })
        click(overview.requireView().findViewById(R.id.cbAgreeWithTerms))
        click(overview.requireView().findViewById(R.id.btnConfirmDeposit))

        val paid = waitFor { backend.state().paymentRequests().firstOrNull() }
        assertEquals(listOf("ach", "50", "USD", savings, "finalized"), listOf("type", "amount", "currency", "paymentMethod", "status").map { paid.get(it).asString })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun bankLinkThatExitsLeavesTheAchAmountAsTyped() {
        // DP9: with no bank linked yet, confirming 50 USD opens the bank link with a link token from the backend; the bank-link SDK here exits (unavailable), and the ACH screen is back with its 50 USD.
        val main = twoFaMain(country = "US", user = usUser())
        val ach = achDeposit(main)
        typeAmount(ach, "50")
        click(waitFor { ach.requireView().findViewById<View>(R.id.bConfirm).takeIf { it.isEnabled } })
        waitFor { backend.requests().firstOrNull { "/payments/v2/types/credentials/" in it && it.endsWith("-> 200") } }
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is PlaidLinkFragment } && ach.isResumed } }
        val amount = ach.requireView().findViewById<TextView>(R.id.tvAmount)
        assertTrue(laidOut(amount))
        assertEquals("50", amount.text.toString())
        assertTrue(backend.state().paymentRequests().isEmpty())
    }

    @Test
    fun depositMethodsComeBackOnAPullAfterAFailedOne() {
        // DP2: a pull to refresh on the method screen fails while the backend is in maintenance; once it serves again, the next pull lists both methods again.
        val main = twoFaMain(country = "US")
        pickToDeposit(main, "usd")
        val method = waitForFragment<DepositMethodFragment>(main)
        val model = ViewModelProvider(method)[DepositMethodViewModel::class.java]
        waitFor { model.state.value?.takeIf { !it.isLoading }?.data?.paymentMethodItems?.takeIf { it.isNotEmpty() } }
        backend.state().maintenanceMessage = "Back at 10:00 UTC"
        method.onRefresh()
        waitFor { model.state.value?.takeIf { !it.isLoading && it.error != null } }

        backend.state().maintenanceMessage = null
        main.supportFragmentManager.fragments.filterIsInstance<MaintenanceFragment>().forEach { click(it.requireView().findViewById(R.id.bAction)) }
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is MaintenanceFragment } } }
        method.onRefresh()
        val items = waitFor { model.state.value?.takeIf { !it.isLoading && it.error == null }?.data?.paymentMethodItems?.filterIsInstance<WithdrawDepositMethodItem>()?.takeIf { it.isNotEmpty() } }
        assertTrue(items.toString(), items.map { it.type }.containsAll(listOf(PaymentMethodLocalType.BANK_TRANSFER, PaymentMethodLocalType.ACH)))
    }

    /** The bank [id] unlinked on another device: the stand-in no longer holds it. */
    private fun unlinkedElsewhere(id: String) = backend.state().let { store ->
        synchronized(store) { (store.javaClass.getDeclaredField("paymentMethods").apply { isAccessible = true }.get(store) as MutableMap<*, *>).remove(id) }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun achConfirmAfterTheBankWasUnlinkedElsewhereSaysSo() {
        // DP8: the ACH screen loaded the linked bank, which is then unlinked on another device; confirming 50 USD finds no such bank: the screen says something went wrong and no overview opens.
        val user = usUser()
        val bank = backend.addBank(user, "Checking", "1111")
        val main = twoFaMain(country = "US", user = user)
        val ach = achDeposit(main)
        waitFor { ach.requireView().findViewById<TextView>(R.id.tvMaskAccountNumber).takeIf { "1111" in it.text } }
        unlinkedElsewhere(bank)

        typeAmount(ach, "50")
        click(waitFor { ach.requireView().findViewById<View>(R.id.bConfirm).takeIf { it.isEnabled } })
        val error = ach.requireView().findViewById<TextView>(R.id.tvErrorLabel)
        waitFor { error.takeIf { laidOut(it) && it.text.toString() == app.getString(R.string.oops_something_went_wrong) } }
        assertTrue(main.supportFragmentManager.fragments.none { it is AchDepositOverviewFragment })
    }
}
