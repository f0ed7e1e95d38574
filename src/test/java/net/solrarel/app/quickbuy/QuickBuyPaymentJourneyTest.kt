package net.solrarel.app.quickbuy

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.WorkManagerInitializer
import app.di2.AppModule
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerViewModel
import net.solrarel.app.main.MainActivity
import net.solrarel.app.Destination
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodFragment
import net.solrarel.app.paymentmethod.select.SelectPaymentMethodViewModel
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.portfolio.PortfolioFragment
import net.solrarel.app.quickbuy.overview.QuickBuyOverviewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewFragment
import net.solrarel.app.quickbuy.webview.QuickBuyWebViewViewModel
import net.solrarel.app.receipt.ReceiptFragment
import net.solrarel.app.transaction.TransactionDetailFragment
import net.solrarel.app.transaction.TransactionViewModel
import net.solrarel.app.transactions.TransactionsFragment
import net.solrarel.app.transactions.TransactionsViewModel
import net.solrarel.app.transactions.adapter.TransactionItem
import net.solrarel.commondomain.model.PaymentMethodCardItem
import net.solrarel.app.paymentmethod.add.AddPaymentMethodFragment
import net.solrarel.app.paypal.PayPalFragment
import net.solrarel.app.widgets.PayloadBottomSheetDialog
import net.solrarel.app.viewmodels.PaymentMethodAdded
import net.solrarel.app.viewmodels.RefreshCommonViewModel
import net.solrarel.data.model.remote.payment.PaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import stubs.backend.Codes
import stubs.backend.Store

/**
 * Paying for a quick buy: the card chosen, the review, the card page's payment, the receipt.
 */
class QuickBuyPaymentJourneyTest : AppJourneyTest() {

    /** The tester's settings: a QA environment and (debug device-service setting) Google services, which the Robolectric device does not report. */
    @Before
    fun googleServices() {
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.google.android.webview" }) // the phone's WebView provider
        AppModule.getDebugPreferences(app).edit().putString("pref_environment", "front_qa").commit()
        app.settingsHelper.isDebugPlatformOverrideEnabled = true
        app.settingsHelper.isDebugGoogleOverride = true
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
        // On a device the app's startup provider also starts WorkManager, which the PayPal SDK uses; Robolectric starts no providers.
        AppInitializer.getInstance(app).initializeComponent(WorkManagerInitializer::class.java)
    }

    /** The row of [list] showing the adapter item [index]. */
    private fun row(list: RecyclerView, index: Int) = waitFor { (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { list.getChildAdapterPosition(it) == index } }

    /** Logged in (2FA turned on afterwards: buying needs it), PIN set; the central button → Quick buy → BTC. */
    /** Quick buy for BTC, once its card row shows one of the user's saved cards. */
    private fun quickBuyBtcWithCard(user: Store.User): Pair<MainActivity, QuickBuyFragment> = quickBuyBtc(user).also { (_, quickBuy) ->
        waitFor<Any> { ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java].data.value?.takeIf { !it.isLoading }?.data?.takeIf { it.showCard } }
    }

    private fun quickBuyBtc(user: Store.User): Pair<MainActivity, QuickBuyFragment> {
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = Codes.newTfaSecret()
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitFor { true.takeIf { !app.pinUnlockManager.isLocked() } }
        homeLoaded(main)
        click(waitFor { find(main.window.decorView) { it.contentDescription == "central_action_button" } })
        click(main.findViewById(R.id.bgQuickBuy))
        val picker = ViewModelProvider(waitForFragment<CurrencyPickerFragment>(main))[CurrencyPickerViewModel::class.java]
        picker.onCurrencySelected(waitFor { picker.state.value?.data?.sections?.values?.flatten()?.firstOrNull { it.currencyCode.equals("btc", true) } })
        return main to waitForFragment<QuickBuyFragment>(main)
    }

    @Test
    fun secondCardIsChosenReviewedAndPaidOnTheCardPage() {
        // QB2, QB4, QB5: with two saved cards, the card row lists both and the second is chosen; 50 USD of BTC is reviewed
        // with it, the card processor's page opens for it, and once paid there the app polls the request to the BTC bought.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addCard(user)
        val second = backend.addCard(user)
        val (main, quickBuy) = quickBuyBtcWithCard(user)
        val model = ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java]
        click(quickBuy.requireView().findViewById(R.id.lCard))
        val select = waitForFragment<SelectPaymentMethodFragment>(main)
        val options = waitFor { ViewModelProvider(select)[SelectPaymentMethodViewModel::class.java].state.value?.data?.paymentOptions?.takeIf { it.size > 2 } }
        val card = options.filterIsInstance<PaymentMethodCardItem>().also { assertEquals(2, it.size) }.single { it.id == second }
        click(row(select.requireView().findViewById(R.id.rvPaymentOptions), options.indexOf(card)).findViewById(R.id.lPaymentOptionCreditCard))

        waitFor { model.data.value?.takeIf { !it.isLoading && it.data?.cardMask == card.number } }
        "50".forEach { click(key(quickBuy.requireView().findViewById(R.id.lKeyboardNumeric), it.toString())) }
        click(waitFor { quickBuy.requireView().findViewById<View>(R.id.btnTrade).takeIf { model.valueData.value?.enableTradeButton == true } })
        val overview = waitForFragment<QuickBuyOverviewFragment>(main)
        // The card, the 1.5 % service fee and the 0.4 % trading fee, and what is left of the 50 USD after them.
        assertTrue(waitFor { visibleTexts(overview.requireView()).takeIf { "1.50 %" in it } }.containsAll(listOf(card.number, "0.4 %", "$49.05")))
        click(overview.requireView().findViewById(R.id.btnConfirmBuy))

        val page = waitForFragment<QuickBuyWebViewFragment>(main)
        val web = shadowOf(find(page.requireView()) { it is WebView } as WebView)
        val url = waitFor { web.lastLoadedUrl }
        assertTrue(url, url.contains("currency=USD&counterCurrency=BTC&amount=50&paymentType=credit-card&paymentMethodId=$second"))
        (web.getJavascriptInterface("eventBus") as QuickBuyWebViewViewModel).postMessage(backend.payOnCardPage(user, url))
        val shown = waitFor { visibleTexts(page.requireView()).takeIf { "Bitcoin" in it } }
        assertTrue(shown.toString(), "₿" + backend.state().paymentRequests().single().get("purchasedAmount").asString in shown)
        // The result page shows the success panel alone.
        val panels = listOf(R.id.lTransactionSuccess, R.id.lTransactionPending, R.id.lCardError, R.id.lCardRegisterError, R.id.lCardTimeout, R.id.lCardUnavailable, R.id.lPartialSuccess)
        assertEquals(listOf(R.id.lTransactionSuccess), panels.filter { laidOut(page.requireView().findViewById(it)) })
    }

    @Test
    fun cardRemovalThatFailsLeavesTheCardRemovable() {
        // QB2: quick buy's card row lists the saved card; removing it (confirm in the sheet) while the backend is out of
        // reach fails: once the removal is over, the card's remove button works again.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addCard(user)
        val (main, quickBuy) = quickBuyBtcWithCard(user)
        click(quickBuy.requireView().findViewById(R.id.lCard))
        val select = waitForFragment<SelectPaymentMethodFragment>(main)
        val selectModel = ViewModelProvider(select)[SelectPaymentMethodViewModel::class.java]
        val options = waitFor { selectModel.state.value?.data?.paymentOptions?.takeIf { it.size > 2 } }
        val list = select.requireView().findViewById<RecyclerView>(R.id.rvPaymentOptions)
        val card = options.indexOfFirst { it is PaymentMethodCardItem }
        click(row(list, card).findViewById(R.id.ivAction))
        val sheet = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is PayloadBottomSheetDialog && it.isResumed }?.view }
        app.apiServiceProvider.changeUrl("http://127.0.0.1:1/")
        try {
            click(sheet.findViewById(R.id.bAction))
            waitFor { selectModel.state.value?.takeIf { !it.isLoading } }
        } finally {
            app.apiServiceProvider.changeUrl(backend.baseUrl())
        }
        waitFor { row(list, card).findViewById<View>(R.id.ivAction).takeIf { it.isEnabled } }
    }

    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    @Test
    fun googlePayNotReadyFallsBackToTheSavedCard() {
        // QB6: the backend offers Google Pay, but Google Pay on this device (its PaymentsClient) is not ready to pay:
        // quick buy offers the saved card instead and no Google Pay row.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.addCard(user)
        val (_, quickBuy) = quickBuyBtcWithCard(user)
        val state = ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java].data.value!!.data!!
        idle()
        val view = quickBuy.requireView()
        assertTrue(laidOut(view.findViewById(R.id.lCard)) && state.cardMask in visibleTexts(view.findViewById(R.id.lCard)))
        assertFalse(view.findViewById<View>(R.id.lGooglePay).isShown || view.findViewById<View>(R.id.lNewPaymentMethod).isShown)
        assertTrue(seenOk("GET /api/mobile/internal/users/me/payments/v2/types/"))
    }

    @Test
    fun methodsAddedFromQuickBuyAreOfferedThere() {
        // QB3, QB7: with nothing to pay with yet, quick buy's "new payment method" → PayPal asks the backend for PayPal
        // credentials and hands them to the PayPal SDK, which goes no further here: the page shows its error and closes.
        // A card saved on the card page instead is announced (as a card) to quick buy, which loads again and offers it.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val (main, quickBuy) = quickBuyBtc(user)
        val model = ViewModelProvider(quickBuy)[QuickBuyViewModel::class.java]
        waitFor { model.data.value?.takeIf { !it.isLoading }?.data?.takeIf { it.showAddPaymentMethod } }
        click(quickBuy.requireView().findViewById(R.id.lNewPaymentMethod))
        val add = waitForFragment<AddPaymentMethodFragment>(main)
        val list = add.requireView().findViewById<RecyclerView>(R.id.rvItems)
        click(waitFor { find(list) { it.parent is RecyclerView && app.getString(R.string.payment_method_paypal) in visibleTexts(it) } })

        waitForFragment<PayPalFragment>(main)
        val error = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is PayloadBottomSheetDialog }?.view }
        assertTrue(seenOk("POST /api/mobile/internal/payments/special/paypal/get_credentials/"))
        assertTrue(visibleTexts(error).toString(), app.getString(R.string.error) in visibleTexts(error))
        click(error.findViewById(R.id.bAction))
        waitFor { true.takeIf { main.supportFragmentManager.fragments.none { it is PayPalFragment } } }

        click(waitFor { find(list) { it.parent is RecyclerView && app.getString(R.string.payment_method_credit_card) in visibleTexts(it) } })
        val page = waitForFragment<QuickBuyWebViewFragment>(main)
        val web = shadowOf(find(page.requireView()) { it is WebView } as WebView)
        (web.getJavascriptInterface("eventBus") as QuickBuyWebViewViewModel).postMessage(backend.saveCardOnCardPage(user, waitFor { web.lastLoadedUrl }))
        val done = waitFor { main.supportFragmentManager.fragments.firstOrNull { it is PayloadBottomSheetDialog && it.isResumed }?.view }
        assertEquals(PaymentMethodAdded(PaymentMethodType.CREDIT_CARD), ViewModelProvider(main)[RefreshCommonViewModel::class.java].eventStream.value)
        click(done.findViewById(R.id.bAction))

        val state = waitFor { model.data.value?.takeIf { !it.isLoading }?.data?.takeIf { it.showCard } }
        waitFor { quickBuy.requireView().takeIf { quickBuy.isResumed } }
        assertTrue(laidOut(quickBuy.requireView().findViewById(R.id.lCard)) && state.cardMask in visibleTexts(quickBuy.requireView().findViewById(R.id.lCard)))
        assertFalse(quickBuy.requireView().findViewById<View>(R.id.lNewPaymentMethod).isShown)
        assertTrue(seenOk("GET /api/mobile/internal/users/me/payments/v2/methods/pm-")) // the app checked the saved card's status
    }

    @Test
    fun boughtAssetsTransactionOpensItsReceipt() {
        // QB8: BTC bought for 100 USD is in the wallet history; its details' Receipt button opens the receipt page in the app.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.instantBuy(user, "btcusd", "100")
        val main = unlockedMain()
        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        click(waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.PORTFOLIO } }.view)
        val wallet = waitForFragment<PortfolioFragment>(main)
        waitFor { find(wallet.requireView()) { it.contentDescription == "transactions_button" && it.isShown } }
        click(wallet.requireView().findViewById(R.id.lFirstItem))
        val history = waitForFragment<TransactionsFragment>(main)
        val items = waitFor { ViewModelProvider(history)[TransactionsViewModel::class.java].states.value?.data?.items?.takeIf { l -> l.any { it is TransactionItem && it.userTransaction.type == "buy" } } }
        val buy = items.filterIsInstance<TransactionItem>().first { it.userTransaction.type == "buy" }.userTransaction
        val list = history.requireView().findViewById<RecyclerView>(R.id.rvTransactions)
        click(waitFor { list.findViewHolderForAdapterPosition(items.indexOfFirst { it is TransactionItem && it.userTransaction == buy })?.itemView })

        val details = waitFor { history.childFragmentManager.fragments.firstOrNull { it is TransactionDetailFragment } }
        waitFor { ViewModelProvider(details)[TransactionViewModel::class.java].state.value?.data?.takeIf { it.showReceiptBtn } }
        click(details.requireView().findViewById(R.id.bReceipt))
        val receipt = waitForFragment<ReceiptFragment>(main)
        val url = waitFor { shadowOf(find(receipt.requireView()) { it is WebView } as WebView).lastLoadedUrl }
        assertEquals(backend.baseUrl() + "receipt/${buy.id}/?mobile=true&dark=false", url)
    }
}
