package net.solrarel.app.trade

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import java.math.BigDecimal
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.trade.openorders.OpenOrdersFragment
import net.solrarel.app.trade.openorders.OpenOrdersViewModel
import net.solrarel.app.trade.openorders.adapter.OpenOrderItem
import net.solrarel.app.trade.type.subtype.instantmarket.InstantMarketFragment
import net.solrarel.app.trade.type.subtype.instantmarket.TradeInstantMarketViewModel
import net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopFragment
import net.solrarel.app.trade.type.subtype.limitstop.TradeLimitStopViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import net.solrarel.app.markets.markets.MarketsFragment as MarketListFragment
import net.solrarel.app.markets.markets.MarketsViewModel
import net.solrarel.app.markets.markets.adapter.MarketItem
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewViewModel
import org.junit.Test
import com.squareup.picasso.PicassoProvider
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import net.solrarel.app.tradingpairs.TradingPairsFragment
import androidx.recyclerview.widget.RecyclerView
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsFragment
import net.solrarel.app.trade.openorders.details.OpenOrderDetailsViewModel
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.app.account.AccountSelectFragment
import net.solrarel.app.tradeview.data.TradeviewDataFragment2
import net.solrarel.app.tradeview.adapter.live_trades.TradeListAdapter
import net.solrarel.app.widgets.layout.input.amount.InputAmount

/**
 * Dashboard and trading jobs after login and PIN, through MainActivity's
 * own screens and view models, against the backend stand-in.
 */
class TradingJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /**
     * TR1 + TR2: the central Trade action opens the trade screen on its instant page. A buy for 100 USD, typed and
     * tapped while the backend holds the user's USD (taken after the screen loaded the balance), is refused for
     * funds: the page offers a USD deposit. Once the USD is free again, a buy for 100 USD fills.
     */
    @Test
    fun tradeScreenPlacesAnInstantBuy() {
        val main = traderMain()
        main.viewModel.openTrade()
        val page = waitForFragment<TradeFragment>(main).let { trade -> waitFor { trade.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull { it is InstantMarketFragment && it.isResumed } } }
        val viewModel = ViewModelProvider(page)[TradeInstantMarketViewModel::class.java]
        waitFor { viewModel.state.value?.data }

        val usd = backend.state().user("a@b.c").balances["main"]!!["usd"]!!
        usd.reserved = usd.total
        (find(page.requireView().findViewById(R.id.lInputAmount)) { it is EditText } as EditText).setText("100")
        idle()
        click(page.requireView().findViewById<View>(R.id.bAction).also { assertTrue(it.isEnabled && laidOut(it)) }, null)
        val prompt = waitFor { (page.parentFragmentManager.findFragmentByTag("bottom_sheet_dialog") as DialogFragment?)?.dialog?.window?.decorView?.takeIf { laidOut(it) } }
        val texts = laidOutTexts(prompt)
        assertTrue(texts.toString(), texts.containsAll(listOf(R.string.buysell_insufficientFunds_warning_title, R.string.buysell_insufficientFunds_warning_confirm).map(main::getString)))
        assertTrue(backend.requests().any { it.startsWith("POST /api/mobile/internal/users/me/orders/ -> 400") })
        usd.reserved = BigDecimal.ZERO

        viewModel.submitOrder(BigDecimal("100"))
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/me/orders/ -> 200") } }
        val order = backend.state().orders().single()
        assertEquals(listOf("btcusd", "buy", BigDecimal("100")), listOf(order.pair, order.type, order.amount))
        assertTrue(order.status, order.fills.isNotEmpty())
    }

    /** TR3, TR6, TR7: a limit buy below the market stays open, the open-orders screen lists it, and cancelling removes it. */
    @Test
    fun limitOrderIsListedAndCancelled() {
        val main = traderMain()
        main.viewModel.openTrade()
        val trade = waitForFragment<TradeFragment>(main)
        val type = waitFor { trade.childFragmentManager.fragments.firstOrNull() }
        click(type.requireView(), "Limit")
        val page = waitFor { type.childFragmentManager.fragments.firstOrNull { it is TradeLimitStopFragment && it.isResumed } }
        val viewModel = ViewModelProvider(page)[TradeLimitStopViewModel::class.java]
        waitFor { viewModel.state.value?.data }

        viewModel.placeOrder(BigDecimal("0.01"), BigDecimal("30000"), null, false)
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/me/orders/") } }
        val order = backend.state().orders().single()
        assertEquals(listOf("Open", "buy", "limit"), listOf(order.status, order.type, order.subtype))

        trade.requireView().findViewById<View>(R.id.bOpenOrders)!!.performClick()
        val orders = ViewModelProvider(waitForFragment<OpenOrdersFragment>(main))[OpenOrdersViewModel::class.java]
        val listed = waitFor { orders.observeState().value?.data?.items?.filterIsInstance<OpenOrderItem>()?.singleOrNull() }
        assertEquals(order.id, listed.id)
        orders.cancelOrder(listed)
        waitFor { backend.requests().firstOrNull { it.startsWith("DELETE /api/mobile/internal/users/me/orders/${order.id}") } }
        assertTrue(backend.state().orders().single().status, backend.state().orders().single().status != "Open")
    }

    /**
     * TR4, TR9, TR8: a stop buy above the market rests on the backend; tapping it in the open orders shows its
     * details; "Delete all", confirmed, cancels every open order of the account.
     */
    @Test
    fun stopOrderDetailsAndCancelAll() {
        val main = traderMain()
        main.viewModel.openTrade()
        val trade = waitForFragment<TradeFragment>(main)
        val type = waitFor { trade.childFragmentManager.fragments.firstOrNull() }
        click(type.requireView(), "Stop")
        val page = waitFor { type.childFragmentManager.fragments.firstOrNull { it is TradeLimitStopFragment && it.isResumed } }
        val viewModel = ViewModelProvider(page)[TradeLimitStopViewModel::class.java]
        waitFor { viewModel.state.value?.data }
        viewModel.placeOrder(BigDecimal("100"), BigDecimal("70000"), null, false)
        val order = waitFor { backend.state().orders().singleOrNull() }
        assertEquals(listOf("Open", "buy", "stop", BigDecimal("70000")), listOf(order.status, order.type, order.subtype, order.price.setScale(0)))

        trade.requireView().findViewById<View>(R.id.bOpenOrders)!!.performClick()
        val orders = waitForFragment<OpenOrdersFragment>(main)
        click(waitFor { orders.requireView().findViewById<RecyclerView>(R.id.rvData).findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.swipeContainer) }, null)
        val detailsScreen = waitFor { orders.childFragmentManager.fragments.firstOrNull { it is OpenOrderDetailsFragment } }
        val details = ViewModelProvider(detailsScreen)[OpenOrderDetailsViewModel::class.java]
        val shown = waitFor { details.state.value?.data }
        assertEquals(listOf(order.id, OrderSubType.STOP), listOf(shown.orderId, shown.subType))
        assertTrue(shown.priceText, shown.priceText.contains("70,000"))
        // a buy's price line is labelled with the buy text
        assertEquals(main.getString(R.string.open_order_executed_buy_price), waitFor { detailsScreen.requireView().findViewById<TextView>(R.id.tvPriceLabel).text.toString().takeIf { it.isNotEmpty() } })

        click(orders.requireView().findViewById(R.id.tvDelete), null)
        click(waitFor { (orders.parentFragmentManager.findFragmentByTag("bottom_sheet_dialog") as androidx.fragment.app.DialogFragment?)?.dialog?.window?.decorView }, main.getString(R.string.open_orders_delete_all_confirm_button))
        waitFor { backend.requests().firstOrNull { it.startsWith("PATCH /api/mobile/internal/users/me/orders/ -> 200") } }
        assertEquals("Canceled", backend.state().orders().single().status)
    }

    /** TR3: on a limit buy whose price field is empty, a share of the balance still fills the total the fee calculation gives. */
    @Test
    fun limitBuyShareWithoutAPriceFillsTheTotal() {
        val main = traderMain()
        main.viewModel.openTrade()
        val trade = waitForFragment<TradeFragment>(main)
        val type = waitFor { trade.childFragmentManager.fragments.firstOrNull() }
        click(type.requireView(), "Limit")
        val page = waitFor { type.childFragmentManager.fragments.firstOrNull { it is TradeLimitStopFragment && it.isResumed } }
        val viewModel = ViewModelProvider(page)[TradeLimitStopViewModel::class.java]
        waitFor { viewModel.state.value?.data }

        viewModel.onAmountInput(BigDecimal("250"), BigDecimal.ZERO, null, true)
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/me/fee-calculation/") && it.endsWith("200") } }
        val total = page.requireView().findViewById<InputAmount>(R.id.lInputTotal)
        assertTrue(waitFor { total.amount.takeIf { it.signum() > 0 } }.signum() > 0)
    }

    /**
     * TR5: a trader with an empty "Savings" sub-account switches the trade screen to it from the toolbar's account
     * button: the account list shows both accounts, and the instant page then tells that Savings' balance is too low.
     */
    @Test
    fun tradeScreenSwitchesToASubAccount() {
        val main = traderMain()
        backend.addSubAccount(backend.state().user("a@b.c"), "Savings")
        main.viewModel.openTrade()
        val trade = waitForFragment<TradeFragment>(main)
        val page = waitFor { trade.childFragmentManager.fragments.firstOrNull()?.childFragmentManager?.fragments?.firstOrNull { it is InstantMarketFragment && it.isResumed } }
        waitFor { ViewModelProvider(page)[TradeInstantMarketViewModel::class.java].state.value?.data }
        assertTrue(!laidOut(page.requireView().findViewById(R.id.lLowBalance)))

        click(waitFor { find(trade.requireView()) { it.contentDescription == "switch_account_button" && laidOut(it) } }, null)
        val accounts = waitForFragment<AccountSelectFragment>(main)
        val rows = accounts.requireView().findViewById<RecyclerView>(R.id.rvAccounts)
        waitFor { rows.takeIf { laidOutTexts(it).containsAll(listOf(main.getString(R.string.account_main), "Savings")) } }
        click(find(rows) { it.parent === rows && "Savings" in laidOutTexts(it) }!!, null)

        waitFor { page.requireView().findViewById<View>(R.id.lLowBalance).takeIf { laidOut(it) } }
        assertTrue(backend.requests().any { it.startsWith("GET /api/mobile/internal/users/me/balances/") && it.endsWith("200") })
    }

    /** MK14: the trade screen's pair picker lists the pairs; tapping ETH/USD switches the trade screen to it. */
    @Test
    @Config(qualifiers = "w360dp-h2400dp") // a tall screen: the whole pair list shows
    fun tradeScreenPicksAPair() {
        val main = traderMain()
        main.viewModel.openTrade()
        val trade = waitForFragment<TradeFragment>(main)
        val viewModel = ViewModelProvider(trade)[TradeViewModel::class.java]
        assertEquals("btcusd", waitFor { viewModel.state.value?.data?.selectedTradingPair }.pair)

        click(trade.requireView().findViewById(R.id.lFirstItem), null)
        val pairs = waitForFragment<TradingPairsFragment>(main)
        click(waitFor { pairs.view?.takeIf { "ETH /USD" in visibleTexts(it) } }, "ETH /USD")
        assertEquals("ethusd", waitFor { viewModel.state.value?.data?.selectedTradingPair?.pair?.takeIf { it == "ethusd" } })
    }

    /**
     * MK6, MK4, MK8: the Markets tab lists the pairs with prices; starring ETH/USD there makes it a favourite
     * on the backend; tapping it opens its trade view.
     */
    @Test
    fun marketsListFavouritesAndOpensAPair() {
        val main = traderMain()
        click(main.binding.tlTabs, "Markets")
        val list = waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is MarketListFragment && it.isResumed } }
        val viewModel = ViewModelProvider(list)[MarketsViewModel::class.java]
        val eth = waitFor(40_000) { viewModel.state.value?.data?.markets?.filterIsInstance<MarketItem>()?.firstOrNull { it.tradingPair == "ethusd" } }

        viewModel.toggleFavorite(eth.isFavorite, eth)
        waitFor { backend.requests().firstOrNull { it.startsWith("POST /api/mobile/internal/users/own/pairs/favorites/ -> 200") } }
        assertEquals(setOf("ethusd"), backend.state().user("a@b.c").favorites.toSet())

        main.mainActivityNavigation.onTitleChanged(eth.tradingPair)
        val tradeview = ViewModelProvider(waitForFragment<TradeviewFragment>(main))[TradeviewViewModel::class.java]
        assertEquals("ethusd", waitFor(30_000) { tradeview.state.value?.data?.selectedTradingPair?.pair })
    }

    /** A verified user with funds who turned 2FA on after this login, on the unlocked dashboard. */
    private fun traderMain(): MainActivity {
        val user = backend.addUser("a@b.c", "Pass-word-1")
        backend.deposit(user, "usd", "1000")
        logIn("a@b.c", "Pass-word-1")
        user.tfaSecret = "JBSWY3DPEHPK3PXP"
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        waitForFragment<DashboardFragment>(main)
        return main
    }

    /** A view the user sees: shown and laid out with a width and height. */
    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** The texts under [view] that are shown and laid out. */
    private fun laidOutTexts(view: View): List<String> = when {
        !laidOut(view) -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is android.view.ViewGroup -> (0 until view.childCount).flatMap { laidOutTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun click(root: View, text: String?) {
        fun find(v: View): View? = when {
            text == null || v is TextView && v.text?.toString().equals(text, true) -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var v: View? = find(root) ?: error("no \"$text\" in ${visibleTexts(root)}")
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        idle()
    }
}
