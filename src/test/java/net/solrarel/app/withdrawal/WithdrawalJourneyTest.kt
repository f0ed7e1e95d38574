package net.solrarel.app.withdrawal

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import net.solrarel.app.AppActivity
import net.solrarel.app.AppJourneyTest
import app.di2.AppModule
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoFragment
import net.solrarel.app.withdrawal.cryptoconfirm.WithdrawalConfirmCryptoViewModel
import net.solrarel.app.search.GenericSearchFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountFragment
import net.solrarel.app.withdrawal.bankaccount.addbankaccount.AddBankAccountViewModel
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoFragment
import net.solrarel.app.withdrawal.fiat.WithdrawalFragment
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodFragment
import net.solrarel.app.withdrawal.withdrawalmethod.WithdrawalMethodViewModel
import net.solrarel.app.paymentmethod.adapter.WithdrawDepositMethodItem
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionFragment
import net.solrarel.app.withdrawal.selectwithdrawaloption.SelectWithdrawalOptionViewModel
import net.solrarel.app.withdrawal.fiat.WithdrawalViewModel
import net.solrarel.app.withdrawal.overview.WithdrawOverviewFragment
import net.solrarel.app.withdrawal.overview.WithdrawOverviewViewModel
import net.solrarel.app.withdrawal.checkinbox.WithdrawalCheckInboxFragment
import net.solrarel.app.withdrawal.fiattwofa.Withdrawal2FaFragment
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmFragment
import net.solrarel.app.withdrawal.fiatconfirm.WithdrawalConfirmViewModel
import net.solrarel.app.withdrawal.crypto.WithdrawCryptoViewModel
import net.solrarel.app.withdrawal.cryptotwofa.CryptoTwoFaFragment
import net.solrarel.app.withdrawal.preview.PreviewFragment
import net.solrarel.app.withdrawal.preview.PreviewState
import net.solrarel.app.withdrawal.preview.PreviewViewModel
import com.squareup.picasso.PicassoProvider
import android.app.Activity
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.google.gson.JsonParser
import net.solrarel.app.qrscanner.QrScannerActivity
import net.solrarel.app.widgets.input.InputField
import net.solrarel.app.withdrawal.beneficiary.BeneficiaryInformationFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Codes
import stubs.backend.Store

/**
 * Withdrawals from MainActivity's central action button, after login, PIN and 2FA.
 */
class WithdrawalJourneyTest : AppJourneyTest() {

    private lateinit var user: Store.User

    /** The tester's settings: a QA environment and (debug device-service setting) Google services, which the Robolectric device does not report. */
    @Before
    fun googleServices() {
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
        // On a device the image loader's library provider sets its context at start; Robolectric starts no providers.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    private fun type(field: View, text: String) = (find(field) { it is EditText } as EditText).setText(text).also { idle() }

    /** Types [code] on the screen's own keypad (its code boxes show the digits typed so far). */
    private fun typeCode(screen: Fragment, code: String) =
        code.forEach { key(screen.requireView().findViewById(R.id.lKeyboardNumeric), it.toString()).performClick(); idle() }

    /** Logged in, PIN set and unlocked; the user turned 2FA on (withdrawals need it) after logging in on this device. */
    private fun twoFaMain(country: String = "GB", travelRule: Boolean = false): MainActivity {
        user = backend.addUser("a@b.c", "Pass-word-1")
        user.country = country
        user.travelRuleEnabled = travelRule
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        return main
    }

    /** Central action button → Withdraw → the currency picker → [code]. */
    private fun pickToWithdraw(main: MainActivity, code: String) {
        waitFor { main.viewModel.state.value?.takeIf { !it.isLoading }?.data } // the home data: the currencies the picker's choice is looked up in
        waitFor { ArrayList<View>().also { main.window.decorView.findViewsWithText(it, "central_action_button", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }.firstOrNull() }.performClick()
        idle()
        main.findViewById<View>(R.id.bgWithdraw).performClick()
        idle()
        val picker = waitForFragment<CurrencyPickerFragment>(main)
        val pickerModel = ViewModelProvider(picker)[CurrencyPickerViewModel::class.java]
        pickerModel.onCurrencySelected(waitFor { pickerModel.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals(code, true) } })
    }

    /** The default network is picked, which clears the fields; the picker may report its choice more than once, so the screen settles first. */
    private fun networkPicked(model: WithdrawCryptoViewModel) = waitFor { settled(); model.networkState.value?.takeIf { !it.isLoading }?.data }

    /** The preview shows the loaded amounts (its sections start as placeholders): what its confirmation sends. */
    private fun previewLoaded(previewModel: PreviewViewModel) =
        waitFor { previewModel.state.value.viewItems.toList().takeIf { it != PreviewState().viewItems.toList() } }

    /** WD1, WD2, WD5, WD6: Withdraw → BTC → address and amount → preview → confirm → 2FA code; returns the withdrawal requested. */
    private fun withdrawBtc(main: MainActivity, address: String): Store.Withdrawal {
        pickToWithdraw(main, "btc")
        val withdraw = waitForFragment<WithdrawCryptoFragment>(main)
        val model = ViewModelProvider(withdraw)[WithdrawCryptoViewModel::class.java]
        networkPicked(model)
        type(withdraw.requireView().findViewById(R.id.lQrcodeAddress), address)
        type(withdraw.requireView().findViewById(R.id.etAmount), "0.1")
        waitFor { model.amountState.value?.data?.takeIf { it.enableWithdrawal } }
        withdraw.requireView().findViewById<View>(R.id.bAction).performClick()

        val preview = waitForFragment<PreviewFragment>(main)
        val previewModel = ViewModelProvider(preview)[PreviewViewModel::class.java]
        previewLoaded(previewModel)
        previewModel.onPreviewConfirmed()
        val twoFa = waitForFragment<CryptoTwoFaFragment>(main)
        typeCode(twoFa, user.tfaCode())
        twoFa.requireView().findViewById<View>(R.id.bConfirm).performClick()
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/me/withdrawals/crypto/ ") && it.endsWith("-> 200") } }
        waitFor { previewModel.state.value.responseDialog.takeIf { !previewModel.state.value.isLoading } }
        return backend.state().withdrawals().single()
    }

    @Test
    fun cryptoWithdrawalIsPreviewedSignedWith2faAndSent() {
        // WD1, WD2, WD5, WD6: 0.1 BTC (net, plus the fee) to an outside address awaits the e-mail confirmation.
        val address = "bc1q" + "a".repeat(38)
        val sent = withdrawBtc(twoFaMain(), address)
        assertEquals(listOf(address, "btc", BigDecimal("0.1"), "awaiting_confirmation"), listOf(sent.address, sent.currency, sent.amount, sent.status))
        assertEquals(BigDecimal("0.1001"), user.bal("main", "btc").reserved)
    }

    /** The user taps the link of the last e-mail: the launcher opens the main screen with it, behind the PIN. */
    private fun openMailLink(): MainActivity {
        val link = backend.state().mails().last().link()
        val fromLink = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, waitFor { shadowOf(fromLink).nextStartedActivity }).setup().get()
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        return main
    }

    @Test
    fun cryptoWithdrawalIsConfirmedFromTheEmailLink() {
        // WD8: the link in the confirmation e-mail opens the app, which confirms the withdrawal after the PIN.
        val sent = withdrawBtc(twoFaMain(), "bc1q" + "b".repeat(38))
        val main = openMailLink()

        val confirm = waitForFragment<WithdrawalConfirmCryptoFragment>(main)
        val state = waitFor { ViewModelProvider(confirm)[WithdrawalConfirmCryptoViewModel::class.java].state.value?.takeIf { !it.isLoading && it.data?.iconVisible == true } }
        assertEquals(app.getString(R.string.withdraw_result_success_title), state.data!!.title)
        assertEquals("finished", backend.state().withdrawals().single { it.id == sent.id }.status)
    }

    /** WD9, WD10, WD12: Withdraw → EUR → (bank transfer, the only method) → no bank account yet, so add a German one; returns the amount screen. */
    private fun addGermanBank(main: MainActivity, accountName: String? = null): WithdrawalFragment {
        pickToWithdraw(main, "eur")
        val withdrawal = waitForFragment<WithdrawalFragment>(main)
        val model = ViewModelProvider(withdrawal)[WithdrawalViewModel::class.java]
        waitFor { model.stateLiveData.value?.takeIf { !it.isLoading }?.data }
        click(withdrawal.requireView().findViewById(R.id.bWithdrawal))

        val add = waitForFragment<AddBankAccountFragment>(main)
        val addModel = ViewModelProvider(add)[AddBankAccountViewModel::class.java]
        waitFor { addModel.state.value?.takeIf { !it.isLoading }?.data?.countries?.takeIf { it.isNotEmpty() } } // the form with its bank countries
        click(waitFor { add.requireView().findViewById<View>(R.id.lBankCountry)?.findViewById<View>(R.id.etValueContainer) })
        val search = waitForFragment<GenericSearchFragment>(main)
        click(waitFor { find(search.requireView().findViewById(R.id.rvItems)) { it.parent is RecyclerView && "Germany" in visibleTexts(it) } })
        waitFor { addModel.state.value?.takeIf { !it.isLoading }?.data?.takeIf { it.selectedCountry?.code == "DE" && it.form.isNotEmpty() } } // the form for German banks
        idle()
        mapOf("iban" to "DE89370400440532013000", "bank_name" to "Example Bank", "user_first_name" to "Ada", "user_last_name" to "Lovelace",
            "user_address" to "1 Example Street", "user_city" to "Berlin", "user_postal_code" to "10115", "user_country" to "DE")
            .plus(listOfNotNull(accountName?.let { "account_name" to it }))
            .forEach { (id, value) -> type(waitFor { add.requireView().findViewWithTag<View>(id) }, value) }
        click(add.requireView().findViewById(R.id.bAddBankAccount))
        waitFor { model.stateLiveData.value?.takeIf { !it.isLoading && it.data?.hasBankAccounts == true } }
        return withdrawal
    }

    /** WD9, WD10, WD12, WD13, WD14: to a new bank account: 100 EUR → overview → 2FA code; returns the check-inbox screen the withdrawal ends on. */
    private fun withdrawEurToNewBank(main: MainActivity): WithdrawalCheckInboxFragment {
        val withdrawal = addGermanBank(main)
        typeCode(withdrawal, "100")
        click(withdrawal.requireView().findViewById(R.id.bWithdrawal))
        val overview = waitForFragment<WithdrawOverviewFragment>(main)
        waitFor { ViewModelProvider(overview)[WithdrawOverviewViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data?.withdrawalRequest }
        click(overview.requireView().findViewById(R.id.bConfirm))

        val twoFa = waitForFragment<Withdrawal2FaFragment>(main)
        typeCode(twoFa, user.tfaCode())
        click(twoFa.requireView().findViewById(R.id.bConfirm))
        return waitForFragment<WithdrawalCheckInboxFragment>(main)
    }

    @Test
    fun fiatWithdrawalToANewBankAccountIsAuthorizedWith2faAndItsEmailResent() {
        // WD9, WD10, WD12, WD13, WD14, then WD7: the check-inbox screen sends the confirmation e-mail again and opens the
        // phone's email app.
        val inbox = withdrawEurToNewBank(twoFaMain())
        val sent = backend.state().withdrawals().single()
        assertEquals(listOf("fiat", "eur", BigDecimal("97"), "awaiting_confirmation"), listOf(sent.kind, sent.currency, sent.amount, sent.status))
        assertEquals(listOf("2fa", "authorized"), backend.state().authorizationRequests().single().let { listOf(it.challengeType, it.outcome) })
        assertTrue(seenOk("POST /api/mobile/internal/users/me/bank-accounts/") && sent.bankAccountId != null)
        val mails = backend.state().mails().size

        click(inbox.requireView().findViewById(R.id.bResend))
        waitFor { backend.requests().firstOrNull { "/resend-confirmation/" in it && it.endsWith("-> 200") } }
        assertEquals(mails + 1, backend.state().mails().size)
        click(inbox.requireView().findViewById(R.id.bOpenEmailApp))
        val chooser = generateSequence { shadowOf(inbox.requireActivity()).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_CHOOSER }
        assertTrue(chooser?.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)?.selector?.hasCategory(Intent.CATEGORY_APP_EMAIL) == true)
    }

    @Test
    fun fiatWithdrawalIsConfirmedFromTheEmailLink() {
        // WD15: after WD9-WD14, the e-mail's SEPA link opens the app, which confirms the withdrawal after the PIN.
        withdrawEurToNewBank(twoFaMain())
        val main = openMailLink()

        val confirm = waitForFragment<WithdrawalConfirmFragment>(main)
        val state = waitFor { ViewModelProvider(confirm)[WithdrawalConfirmViewModel::class.java].state.value?.takeIf { !it.isLoading && it.data?.title?.isNotEmpty() == true } }
        assertEquals(app.getString(R.string.withdraw_result_success_title), state.data!!.title)
        assertEquals("processing", backend.state().withdrawals().single().status)
        assertEquals(BigDecimal("4900"), user.bal("main", "eur").total)
    }

    @Test
    fun amountScreenShowsTheAccountNameAndItsBank() {
        // WD10, WD12: the bank account added with an account name shows that name as the holder and the bank's name below it.
        val withdrawal = addGermanBank(twoFaMain(), accountName = "Ada Lovelace")
        val row = withdrawal.requireView().findViewById<View>(R.id.lBankAccount)
        assertEquals(listOf("Ada Lovelace", "Example Bank"),
            listOf(R.id.tvHolderFullName, R.id.tvBankName).map { row.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun savedBankAccountIsChosenFromTheAccountList() {
        // WD11: after adding a bank (WD12), its row on the amount screen opens the saved accounts; choosing it selects it.
        val main = twoFaMain()
        val withdrawal = addGermanBank(main)
        click(withdrawal.requireView().findViewById(R.id.lBankAccount))

        val options = waitForFragment<SelectWithdrawalOptionFragment>(main)
        waitFor { ViewModelProvider(options)[SelectWithdrawalOptionViewModel::class.java].state.value?.takeIf { !it.isLoading }?.data?.bankAccounts?.takeIf { it.isNotEmpty() } }
        click(waitFor { find(options.requireView().findViewById(R.id.rvBankAccounts)) { it.parent is RecyclerView && visibleTexts(it).any { t -> "3000" in t } } })
        val model = ViewModelProvider(withdrawal)[WithdrawalViewModel::class.java]
        val state = waitFor { model.stateLiveData.value?.takeIf { !it.isLoading && main.supportFragmentManager.fragments.none { f -> f is SelectWithdrawalOptionFragment } }?.data }
        assertTrue(state.toString(), state.hasBankAccounts && state.accountMask!!.endsWith("3000"))
        assertTrue(backend.requests().any { "available-payment-types/" in it && it.endsWith("-> 200") })
    }

    @Test
    fun usWithdrawalOffersBankTransferAndAchAndGoesOnWithTheOneChosen() {
        // WD9: for a US user, USD withdrawals can go by bank transfer or ACH; the method screen lists both and a tap on bank transfer opens its amount screen.
        val main = twoFaMain(country = "US")
        pickToWithdraw(main, "usd")
        val method = waitForFragment<WithdrawalMethodFragment>(main)
        val model = ViewModelProvider(method)[WithdrawalMethodViewModel::class.java]
        val items = waitFor { model.state.value?.takeIf { !it.isLoading }?.data?.paymentMethodItems?.filterIsInstance<WithdrawDepositMethodItem>()?.takeIf { it.isNotEmpty() } }
        assertTrue(items.toString(), items.map { it.type }.containsAll(listOf(PaymentMethodLocalType.BANK_TRANSFER, PaymentMethodLocalType.ACH)))
        val bank = items.first { it.type == PaymentMethodLocalType.BANK_TRANSFER }
        click(waitFor { find(method.requireView().findViewById(R.id.rvPaymentMethods)) { it.id == R.id.lPaymentMethod && bank.title in visibleTexts(it) } }) // its row, once the list has laid it out
        val withdrawal = waitForFragment<WithdrawalFragment>(main)
        val state = waitFor { ViewModelProvider(withdrawal)[WithdrawalViewModel::class.java].stateLiveData.value?.takeIf { !it.isLoading }?.data }
        assertEquals(listOf("USD", PaymentMethodLocalType.BANK_TRANSFER), listOf(state.currencyCode.uppercase(), state.paymentMethodLocalType))
    }

    @Test
    fun scannedAddressFillsTheAddressField() {
        // WD3: on the BTC withdrawal, the address field's QR button opens the scanner; the code it reads (a "bitcoin:" link) fills the field, scheme dropped.
        val main = twoFaMain()
        pickToWithdraw(main, "btc")
        val withdraw = waitForFragment<WithdrawCryptoFragment>(main)
        networkPicked(ViewModelProvider(withdraw)[WithdrawCryptoViewModel::class.java])
        val field = withdraw.requireView().findViewById<InputField>(R.id.lQrcodeAddress)
        click(field.ivIcon)
        val scan = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals(QrScannerActivity::class.java.name, scan.intent.component?.className)

        val address = "bc1q" + "c".repeat(38)
        shadowOf(main).receiveResult(scan.intent, Activity.RESULT_OK, Intent().putExtra(QrScannerActivity.INTENT_VALUE_ADDRESS, "bitcoin:$address"))
        idle()
        assertEquals(address, field.editText.text.toString())
        assertTrue(field.editText.isShown && field.editText.width > 0)
    }

    /**
     * The Compose semantics nodes on [view], merged as a finger meets them. Robolectric draws no frames, and Compose
     * measures (composing a lazy list's rows) as it draws, so that pass is asked for first.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> view.measureAndLayoutForTest().let { _ -> generateSequence(listOf(view.semanticsOwner.rootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }.flatten().toList() }
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode) =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** The element of the Compose [screen] that shows [text] and takes [action], scrolling its list down until it is there. */
    private fun <T> element(screen: Fragment, text: String, action: SemanticsPropertyKey<T>): T = waitFor {
        val all = nodes(screen.requireView())
        all.firstOrNull { text in texts(it) && it.config.getOrNull(action) != null }?.config?.get(action)
            ?: null.also { all.firstOrNull { n -> n.config.getOrNull(SemanticsActions.ScrollBy) != null }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 200f) }
    }

    /** Taps the element of the Compose [screen] that shows [text]. */
    private fun tapText(screen: Fragment, text: String) {
        element(screen, text, SemanticsActions.OnClick).action!!.invoke()
        idle()
    }

    /** Types [value] into the text field of the Compose [screen] labelled [label]. */
    private fun typeText(screen: Fragment, label: String, value: String) {
        element(screen, label, SemanticsActions.SetText).action!!.invoke(AnnotatedString(value))
        idle()
    }

    /** Picks the row showing [row] on the search screen opened from [screen], after typing [search] in its search box. */
    private fun pickSearched(main: MainActivity, search: String, row: String): List<String> {
        val picker = waitForFragment<GenericSearchFragment>(main)
        val list = picker.requireView().findViewById<RecyclerView>(R.id.rvItems)
        waitFor { find(list) { it.parent is RecyclerView && visibleTexts(it).isNotEmpty() } }
        type(picker.requireView().findViewById(R.id.etSearch), search)
        val rows = waitFor { (0 until list.childCount).map { visibleTexts(list.getChildAt(it)) }.takeIf { r -> r.isNotEmpty() && r.all { t -> t.any { search in it } } } }
        click(find(list) { it.parent is RecyclerView && row in visibleTexts(it) }!!)
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is GenericSearchFragment } } }
        return rows.flatten()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun travelRuleWithdrawalCarriesTheBeneficiary() {
        // WD4: for a travel-rule user, 0.1 BTC (over the 1000 EUR threshold) to a new address needs the beneficiary: a company at an
        // exchange; its country is found by typing in the country picker. The withdrawal sent afterwards carries those details.
        val main = twoFaMain(travelRule = true)
        pickToWithdraw(main, "btc")
        val withdraw = waitForFragment<WithdrawCryptoFragment>(main)
        val model = ViewModelProvider(withdraw)[WithdrawCryptoViewModel::class.java]
        networkPicked(model)
        val address = "bc1q" + "d".repeat(38)
        type(withdraw.requireView().findViewById(R.id.lQrcodeAddress), address)
        type(withdraw.requireView().findViewById(R.id.etAmount), "0.1")
        waitFor { model.amountState.value?.data?.takeIf { it.enableWithdrawal } }
        click(withdraw.requireView().findViewById(R.id.bAction))

        val form = waitForFragment<BeneficiaryInformationFragment>(main)
        assertTrue(seenOk("POST /api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data/"))
        tapText(form, app.getString(R.string.beneficiary_information_to_someone_else))
        tapText(form, app.getString(R.string.beneficiary_information_to_a_company))
        tapText(form, app.getString(R.string.beneficiary_information_an_exchange))
        typeText(form, app.getString(R.string.beneficiary_information_company_name), "Example Trading GmbH")
        typeText(form, app.getString(R.string.beneficiary_information_company_address), "1 Example Street, Berlin")
        tapText(form, app.getString(R.string.beneficiary_information_country))
        val countries = pickSearched(main, "Germ", "Germany")
        assertTrue(countries.toString(), "Germany" in countries)
        tapText(form, app.getString(R.string.beneficiary_information_exchange))
        pickSearched(main, "Example", "Example Exchange Ltd")
        tapText(form, app.getString(R.string.beneficiary_information_action))

        val preview = waitForFragment<PreviewFragment>(main)
        val previewModel = ViewModelProvider(preview)[PreviewViewModel::class.java]
        previewLoaded(previewModel)
        previewModel.onPreviewConfirmed()
        val twoFa = waitForFragment<CryptoTwoFaFragment>(main)
        typeCode(twoFa, user.tfaCode())
        click(twoFa.requireView().findViewById(R.id.bConfirm))
        val sent = waitFor { backend.state().withdrawals().firstOrNull() }
        val beneficiary = JsonParser.parseString(sent.beneficiary).asJsonObject
        assertEquals(address, sent.address)
        assertEquals("vasp-1", beneficiary.get("beneficiaryVasp").asString)
        assertEquals(listOf("Example Trading GmbH", "1 Example Street, Berlin", "DE"),
            beneficiary.getAsJsonObject("beneficiaryCorpoInfo").let { c -> listOf("companyName", "address", "country").map { c.get(it).asString } })
    }
}
