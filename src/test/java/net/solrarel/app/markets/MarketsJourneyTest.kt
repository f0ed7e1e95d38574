package net.solrarel.app.markets

import android.app.Activity
import android.content.pm.PackageInfo
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModelProvider
import app.filters.Filters
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.dashboard.DashboardViewModel
import net.solrarel.app.dashboard.PeriodPickerBottomSheet
import net.solrarel.app.main.MainActivity
import net.solrarel.app.newassets.NewAssetsFragment
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import net.solrarel.app.onboarding.banner.BannerFragment
import net.solrarel.app.trade.TradeFragment
import net.solrarel.app.dialogs.SelectionDialog
import net.solrarel.app.markets.assets.AssetsFragment
import net.solrarel.app.markets.assets.AssetsViewModel
import net.solrarel.app.markets.assets.adapter.AssetItem
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewViewModel
import net.solrarel.app.tradeview.fullscreen.TradeviewFullscreenActivity
import net.solrarel.app.tradeview.adapter.order_book.OrderBookRow
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel
import net.solrarel.app.tradeview.chart.candle.TradeviewJsInterface
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel
import net.solrarel.app.tradeview.chart.depth.PriceAndAmount
import net.solrarel.app.tradeview.chart.depth.ShowPrice
import com.github.mikephil.charting.highlight.Highlight
import java.math.BigDecimal
import net.solrarel.app.tradeview.data.TradeviewDataFragment2
import net.solrarel.app.tradeview.data.TradeviewDataViewModel
import net.solrarel.app.webview.WebViewWrapper
import net.solrarel.commondomain.model.FilterSubItem
import net.solrarel.app.markets.markets.MarketsFragment as MarketListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowWebView

/**
 * Dashboard and markets jobs after login and PIN, through the screens the
 * user taps, against the backend stand-in.
 */
class MarketsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** Taps the clickable view that holds the text. */
    private fun click(root: View, text: String) {
        var v = find(root) { it is TextView && it.text?.toString().equals(text, true) && it.isShown } ?: error("no \"$text\" in ${visibleTexts(root)}")
        while (!v.isClickable) v = v.parent as View
        click(v)
    }

    private inline fun <reified T : Fragment> child(parent: Fragment): T =
        waitFor { parent.childFragmentManager.fragments.firstOrNull { it is T && it.isResumed } as T? }

    /** Shown on screen: visible up to its window and laid out with a width and a height. */
    private fun laidOut(view: View) = view.isShown && view.width > 0 && view.height > 0

    /** The laid-out text view under [root] that reads [text], once there is one. */
    private fun shown(root: View, text: String, timeoutMs: Long = 10_000): TextView =
        waitFor(timeoutMs) { find(root) { it is TextView && it.text?.toString() == text && laidOut(it) } as TextView? }

    /** Swipes [list] up a third at a time until a laid-out view under it matches, whole inside the list's visible part. */
    private fun scrolledTo(list: RecyclerView, timeoutMs: Long = 30_000, match: (View) -> Boolean): View = waitFor(timeoutMs) {
        find(list) { match(it) && laidOut(it) && Rect().let { r -> it.getGlobalVisibleRect(r) && r.height() == it.height } } ?: null.also { list.scrollBy(0, list.height / 3) }
    }

    /** A finger's tap on the middle of [view]: down and up through its window's touch dispatch. */
    private fun tap(view: View) {
        assertTrue("not laid out: $view", laidOut(view))
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0)
            view.rootView.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    /** A user who has already seen the new-assets prompt, so it does not lie over the dashboard. */
    /** Opens the Markets tab's Assets page. */
    private fun assetsPage(main: MainActivity): AssetsFragment {
        click(main.binding.tlTabs, "Markets")
        val markets = waitForFragment<MarketsFragment>(main)
        click(markets.requireView(), markets.getString(R.string.navigation_tab_bar_assets))
        return child<AssetsFragment>(markets)
    }

    private fun userPastNewAssets() = backend.addUser("a@b.c", "Pass-word-1").also { it.dismissedPrompts.add("new-assets") }

    /** The pair of the trade view that the last tap opened. */
    private fun tradeviewPair(main: MainActivity): String =
        waitFor(30_000) { ViewModelProvider(waitForFragment<TradeviewFragment>(main))[TradeviewViewModel::class.java].state.value?.data?.selectedTradingPair?.pair }

    /** The laid-out nodes of the Compose screens under [view] (bounds inside their root, with a width and a height). */
    private fun composeNodes(view: View): List<SemanticsNode> = when (view) {
        is RootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap { n -> n.children }.ifEmpty { null } }
            .flatten().filter { it.boundsInRoot.width > 0 && it.boundsInRoot.height > 0 }.toList()
        is ViewGroup -> (0 until view.childCount).flatMap { composeNodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString()

    /** Robolectric draws no frames: the layout pass a frame would run, so Compose content that changed is measured again. */
    private fun frame(view: View) {
        find(view) { it is RootForTest }?.requestLayout()
        idle()
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dashboardShowsBalanceBannersAndGainers() {
        // MK1: the dashboard lays out the total balance in its app bar, the 2FA banner and the top gainers; tapping a
        // gainer's row opens its pair.
        val user = userPastNewAssets()
        backend.deposit(user, "usd", "1000")
        val main = unlockedMain()
        val dashboard = waitForFragment<DashboardFragment>(main)
        val title = dashboard.requireView().findViewById<CollapsingToolbarLayout>(R.id.lCollapsingToolbar)!!
        assertTrue(waitFor(30_000) { title.title?.toString()?.takeIf { laidOut(title) } }.startsWith("$"))
        shown(dashboard.requireView(), main.getString(R.string.get_verified_disabled_2fa_title))
        assertTrue(seenOk("GET /api/mobile/internal/users/me/balances/"))

        settled() // the later sections (trade & win) are in: the rows stay where the finger lands
        val gainer = scrolledTo(dashboard.requireView().findViewById(R.id.rvItems)) { it.id == R.id.tvCurrencyCode && (it as TextView).text.isNotEmpty() } as TextView
        tap(gainer)
        assertTrue(tradeviewPair(main).startsWith(gainer.text.toString().lowercase()))
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dashboardPricePeriodSwitch() {
        // MK2: with a favourite, the favourites header lays out its period; the picker's "Week" switches the
        // header to "1 week" and the prices are asked for again with another step.
        userPastNewAssets().favorites.add("btcusd")
        val main = unlockedMain()
        val dashboard = waitForFragment<DashboardFragment>(main)
        val list = dashboard.requireView().findViewById<RecyclerView>(R.id.rvItems)!!
        val period = scrolledTo(list) { it.id == R.id.tvPeriodSwitch } as TextView
        assertEquals(main.getString(R.string.pair_price_interval_day_long), period.text.toString())
        fun steps() = backend.requests().filter { it.startsWith("GET /api/mobile/internal/market/prices/") }.map { it.substringAfter("step=").substringBefore("&") }
        val before = steps().toSet()

        tap(period)
        val sheet = waitFor { dashboard.childFragmentManager.findFragmentByTag("period_picker_fragment") as PeriodPickerBottomSheet? }
        click(waitFor { sheet.dialog?.window?.decorView }, "Week")
        scrolledTo(list) { it.id == R.id.tvPeriodSwitch && (it as TextView).text.toString() == main.getString(R.string.pair_price_interval_week_long) }
        assertTrue(waitFor(20_000) { (steps().toSet() - before).takeIf { it.isNotEmpty() } }.isNotEmpty())
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun dashboardBannerOpensAndDismisses() {
        // MK5: the "Secure your account" banner, swiped to, opens its details; its cross dismisses it on the backend
        // and it leaves the dashboard.
        userPastNewAssets()
        val main = unlockedMain()
        val dashboard = waitForFragment<DashboardFragment>(main)
        val pager = waitFor(30_000) { find(dashboard.requireView()) { it is ViewPager2 && laidOut(it) } as ViewPager2? }
        fun page() = find(pager) { it is TextView && it.text?.toString() == "Secure your account" && laidOut(it) }?.parent as View?
        val banner = waitFor(30_000) { page() ?: null.also { pager.setCurrentItem((pager.currentItem + 1) % (pager.adapter?.itemCount ?: 1), false) } }

        tap(banner)
        val details = waitForFragment<BannerFragment>(main)
        shown(details.requireView(), "Secure your account")
        shown(details.requireView(), "Turn on two-factor authentication.")
        main.onBackPressedDispatcher.onBackPressed()
        idle()

        tap(waitFor { page() }.findViewById(R.id.ivDismiss))
        assertTrue(waitFor(20_000) { seenOk("POST /api/mobile/internal/users/own/prompts/secure-account/dismiss/").takeIf { it } })
        waitFor(30_000) { true.takeIf { page() == null } }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun favouriteFromTheMarketsShowsOnTheDashboard() {
        // MK4: Markets tab, the ETH row opens ETH/USD; its star makes the pair a favourite on the backend; back on the
        // dashboard the favourite row lays out ETH and opens the pair, whose star removes it again.
        val user = userPastNewAssets()
        val main = unlockedMain()
        click(main.binding.tlTabs, "Markets")
        val markets = waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is MarketListFragment && it.isResumed } }
        repeat(3) { idle() } // the tab pager settles on the markets
        click(scrolledTo(markets.requireView().findViewById(R.id.rvMarkets)) { it is TextView && it.text?.toString() == "ETH" }, "ETH")
        assertEquals("ethusd", tradeviewPair(main))
        val star = waitForFragment<TradeviewFragment>(main).requireView().findViewById<View>(R.id.ivThirdMenuItem)!!
        tap(star)
        waitFor(20_000) { true.takeIf { seenOk("POST /api/mobile/internal/users/own/pairs/favorites/") } }
        assertEquals(setOf("ethusd"), user.favorites.toSet())

        main.onBackPressedDispatcher.onBackPressed()
        click(main.binding.tlTabs, "Dashboard")
        val dashboard = waitForFragment<DashboardFragment>(main)
        repeat(3) { idle() } // the tab pager settles on the dashboard
        click(scrolledTo(dashboard.requireView().findViewById(R.id.rvItems)) { it.id == R.id.tvCurrencyCodeBase && (it as TextView).text.toString() == "ETH" }, "ETH")
        tap(waitFor(30_000) { main.supportFragmentManager.fragments.filterIsInstance<TradeviewFragment>().lastOrNull { it.isResumed }?.view?.findViewById<View>(R.id.ivThirdMenuItem)?.takeIf { laidOut(it) } })
        waitFor(20_000) { true.takeIf { user.favorites.isEmpty() } }
    }

    @Test
    fun tradeviewIndicatorsAreDrawn() {
        // MK10: BTC/USD's chart: the indicators button opens the list; "Bollinger Bands" tapped and Done draws that
        // study on the chart.
        userPastNewAssets()
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        val main = unlockedMain()
        main.mainActivityNavigation.onTitleChanged("btcusd")
        val tradeview = waitForFragment<TradeviewFragment>(main)
        val candle = child<TradeviewCandleChartFragment>(tradeview)
        val web = shadowOf(candle.requireView().findViewById<WebViewWrapper>(R.id.lWebView).webView!!)
        click(candle.requireView().findViewById(R.id.bChartStudy))
        val indicators = waitFor { main.supportFragmentManager.fragments.firstOrNull { it.javaClass.simpleName == "IndicatorsFragment" && it.isResumed } }
        tap(shown(indicators.requireView(), "Bollinger Bands"))
        click(indicators.requireView().findViewById(R.id.bDone))
        waitFor { web.lastEvaluatedJavascript?.takeIf { "Bollinger Bands" in it } }
    }

    @Test
    fun fullscreenChartBuysThePair() {
        // MK13: BTC/USD's expand button opens the landscape chart for the pair; its Buy returns to the app, which
        // opens the trade screen (for a user with funds who turned 2FA on after this login).
        backend.deposit(userPastNewAssets(), "usd", "1000")
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" })
        logIn("a@b.c", "Pass-word-1")
        backend.state().user("a@b.c").tfaSecret = "JBSWY3DPEHPK3PXP"
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup().get()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main), "123456") }
        homeLoaded(main)
        main.mainActivityNavigation.onTitleChanged("btcusd")
        val tradeview = waitForFragment<TradeviewFragment>(main)
        waitFor(30_000) { ViewModelProvider(tradeview)[TradeviewViewModel::class.java].state.value?.data }
        click(tradeview.requireView().findViewById(R.id.ivExpand))
        val intent = waitFor { shadowOf(main).nextStartedActivityForResult }
        assertEquals(TradeviewFullscreenActivity::class.java.name, intent.intent.component?.className)

        val fullscreen = Robolectric.buildActivity(TradeviewFullscreenActivity::class.java, intent.intent).setup().get()
        val buy = fullscreen.findViewById<TextView>(R.id.bBuy)!!
        waitFor(30_000) { true.takeIf { laidOut(buy) && "BTC" in visibleTexts(fullscreen.window.decorView).joinToString() } }
        tap(buy)
        assertTrue(fullscreen.isFinishing)
        shadowOf(main).receiveResult(intent.intent, Activity.RESULT_OK, shadowOf(fullscreen).resultIntent)
        waitForFragment<TradeFragment>(main)
    }

    @Test
    fun newAssetsRowsAreShownStarredAndOpened() {
        // MK15: after the PIN the new-assets prompt lays out Solana's row; its star makes SOL/USD a favourite on the
        // backend and tapping the row opens the pair.
        val user = backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val prompt = waitForFragment<NewAssetsFragment>(main)
        fun row() = composeNodes(prompt.requireView()).firstOrNull { it.text() == "Solana" }
        val name = waitFor(20_000) { frame(prompt.requireView()); row() }
        assertTrue(composeNodes(prompt.requireView()).any { it.text() == "SOL" })
        val star = composeNodes(prompt.requireView()).single { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= name.boundsInRoot.top - 20 && it.boundsInRoot.left > name.boundsInRoot.right && it.boundsInRoot.bottom < 400 }
        star.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor(20_000) { true.takeIf { seenOk("POST /api/mobile/internal/users/own/pairs/favorites/") } }
        assertEquals(setOf("solusd"), user.favorites.toSet())

        generateSequence(name) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("solusd", tradeviewPair(main))
    }

    @Test
    fun dashboardHidesTheBalance() {
        // MK3: the eye on the dashboard hides the total balance laid out in its app bar and shows it again.
        userPastNewAssets()
        val dashboard = waitForFragment<DashboardFragment>(unlockedMain())
        val viewModel = ViewModelProvider(dashboard)[DashboardViewModel::class.java]
        val balance = waitFor(30_000) { viewModel.state.value?.data?.balanceItem?.balance }
        val title = dashboard.requireView().findViewById<CollapsingToolbarLayout>(R.id.lCollapsingToolbar)!!
        assertTrue(laidOut(title))
        tap(dashboard.requireView().findViewById(R.id.ivToggleBalanceVisibility))
        assertEquals("*****", waitFor { title.title?.toString()?.takeIf { it == "*****" } })
        tap(dashboard.requireView().findViewById(R.id.ivToggleBalanceVisibility))
        assertEquals(balance, waitFor { title.title?.toString()?.takeIf { it != "*****" } })
    }

    /**
     * More than a minute in the background brings the app back locked: no request to [call] in [ms] milliseconds
     * under the lock screen, and one again once the PIN opens the app.
     */
    private fun refreshesOnlyWhenUnlocked(main: MainActivity, ms: Long, call: String) {
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        app.settingsHelper.setPinLockTimerTimestamp(app.settingsHelper.pinLockTimerTimestamp - 61_000)
        process.handleLifecycleEvent(Lifecycle.Event.ON_START)
        val unlock = waitForFragment<PinUnlockFragment>(main).also { settled() }
        val locked = backend.requests().size
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) idle().also { Thread.sleep(100) }
        settled()
        assertEquals(listOf<String>(), backend.requests().drop(locked).filter { it.startsWith(call) })
        val seen = backend.requests().size
        enterPin(unlock, "123456")
        waitFor { true.takeIf { backend.requests().drop(seen).any { it.startsWith(call) } } }
    }

    @Test
    fun dashboardRefreshesNothingWhileTheAppIsLocked() {
        // The dashboard under the lock screen stops its refresh (every 10 s), and refreshes again once the PIN
        // opens the app.
        userPastNewAssets()
        val main = unlockedMain()
        waitForFragment<DashboardFragment>(main)
        settled()
        val history = "GET /api/mobile/internal/users/me/portfolio/balance-history/"
        refreshesOnlyWhenUnlocked(main, 11_000, history)
    }

    @Test
    fun assetsListAndNewlyListedFilter() {
        // MK7: Markets tab, Assets page: the crypto assets priced in USD; the "Newly listed" filter keeps SOL only.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val assets = assetsPage(main)
        val viewModel = ViewModelProvider(assets)[AssetsViewModel::class.java]
        fun codes() = viewModel.state.value?.data?.assets.orEmpty().filterIsInstance<AssetItem>().map { it.currencyCode.lowercase() }
        waitFor(30_000) { codes().takeIf { it.containsAll(listOf("btc", "eth", "sol")) } }

        click(find(assets.requireView()) { (it.tag as? FilterSubItem) == Filters.currencyNewlyListed }!!.findViewById(R.id.lFilterButton))
        assertEquals(listOf("sol"), codes())
        assertTrue(backend.requests().any { it.startsWith("GET /api/mobile/internal/market/popular-assets/ -> 200") })
    }

    @Test
    fun assetsRefreshNothingWhileTheAppIsLocked() {
        // The Assets page under the lock screen stops its refresh (every 5 s), and refreshes again once the PIN
        // opens the app.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        val assets = assetsPage(main)
        waitFor(30_000) { ViewModelProvider(assets)[AssetsViewModel::class.java].state.value?.data?.assets?.takeIf { it.isNotEmpty() } }
        val prices = "GET /api/mobile/internal/market/prices/?step=3600&pairs=eurusd&" // the assets' prices
        refreshesOnlyWhenUnlocked(main, 6_000, prices)
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp")
    fun tradeviewShowsLiveOrdersAndTrades() {
        // MK12 (the live data of MK11 and TR3 as well): BTC/USD's trade view, opened from the Markets list, subscribes
        // the pair's channels on the stand-in's websocket; a limit order resting there joins its order book and a trade
        // someone makes there heads its last trades, both pushed on the socket (the order book is not fetched again).
        val user = userPastNewAssets()
        backend.marketTrade("btcusd", "0.05", "65000", true) // an earlier trade: the last trades page's history
        app.socketServiceProvider.changeUrl(backend.wsUrl()) // the environment's socket: the stand-in's
        val main = unlockedMain()
        click(main.binding.tlTabs, "Markets")
        val markets = waitFor { main.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is MarketListFragment && it.isResumed } }
        repeat(3) { idle() } // the tab pager settles on the markets
        click(scrolledTo(markets.requireView().findViewById(R.id.rvMarkets)) { it is TextView && it.text?.toString() == "BTC" }, "BTC")
        assertEquals("btcusd", tradeviewPair(main))
        val tradeview = waitForFragment<TradeviewFragment>(main)
        val pages = tradeview.requireView().findViewById<ViewPager2>(R.id.vpDataViews)!!
        fun row(id: Int, text: String) = find(pages) { it.id == id && (it as TextView).text.toString() == text && laidOut(it) }?.parent as View?

        // The order book page lays out the fetched book, once the page knows its pair; the channels are subscribed.
        waitFor(30_000) { find(pages) { it.id == R.id.tvBid && (it as TextView).text.isNotEmpty() && laidOut(it) } }
        waitFor(20_000) { backend.subscriptions().takeIf { it.containsAll(setOf("order_book_btcusd", "live_trades_btcusd")) } }
        fun bookFetches() = backend.requests().count { it.startsWith("GET /api/v2/order_book/btcusd/") }
        val fetched = bookFetches()
        backend.limitOrder(user, "btcusd", true, "0.1234", "65000")
        val order = waitFor(20_000) { row(R.id.tvAmountBid, "0.1234") }
        assertEquals("65,000.00", order.findViewById<TextView>(R.id.tvBid).text.toString())

        // The last trades page lays out the earlier trade; the new one is pushed above it.
        click(tradeview.requireView(), tradeview.getString(R.string.trading_view_last_trades))
        waitFor(30_000) { row(R.id.tvAmount, "0.05") }
        backend.marketTrade("btcusd", "0.0777", "65000", false)
        val trade = waitFor(20_000) { row(R.id.tvAmount, "0.0777") }
        assertEquals("65,000.00", trade.findViewById<TextView>(R.id.tvPrice).text.toString())
        assertTrue(trade.top < row(R.id.tvAmount, "0.05")!!.top)
        assertEquals(fetched, bookFetches())
    }

    @Test
    fun tradeviewChartOrderBookAndDepth() {
        // MK9, MK11, MK12: BTC/USD's trade view. The chart page asks for hourly candles and gets them; the
        // interval picker sets "4 hours" on the chart; the order book lists its levels; the depth tab plots
        // the bids below the asks.
        backend.addUser("a@b.c", "Pass-word-1")
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" }) // the device's WebView
        val main = unlockedMain()
        main.mainActivityNavigation.onTitleChanged("btcusd")
        val tradeview = waitForFragment<TradeviewFragment>(main)
        val candle = child<TradeviewCandleChartFragment>(tradeview)
        val web = shadowOf(candle.requireView().findViewById<WebViewWrapper>(R.id.lWebView).webView!!)
        (web.getJavascriptInterface("Android") as TradeviewJsInterface).onPriceHistory("p1", "btcusd", "60", "2026-12-16T06:00:00Z", "2026-12-16T10:00:00Z")
        val candles = ViewModelProvider(candle)[TradeviewCandleChartViewModel::class.java]
        assertEquals(5, waitFor { candles.state.value?.data?.takeIf { it.promiseId == "p1" } }.priceHistory.size) // 06:00 to 10:00, hourly
        assertTrue(backend.requests().any { it.startsWith("GET /api/mobile/internal/tradeview/price-history/btcusd/") && it.endsWith("200") })
        click(candle.requireView().findViewById(R.id.bChartInterval))
        click(waitFor { (tradeview.childFragmentManager.fragments.firstOrNull { it is SelectionDialog } as SelectionDialog?)?.dialog?.window?.decorView }, "4 hours")
        assertTrue(web.lastEvaluatedJavascript, "240" in web.lastEvaluatedJavascript)

        val book = child<TradeviewDataFragment2>(tradeview)
        val data = ViewModelProvider(book)[TradeviewDataViewModel::class.java]
        assertTrue(waitFor(20_000) { data.orderBookState.value?.items?.filterIsInstance<OrderBookRow>()?.takeIf { it.size >= 3 } }.all { it.bidPrice.isNotEmpty() })

        click(tradeview.requireView(), tradeview.getString(R.string.trading_view_depth))
        val depth = ViewModelProvider(child<TradeviewDepthChartFragment>(tradeview))[TradeviewDepthChartViewModel::class.java]
        val chart = waitFor(20_000) { depth.stateStream.value?.takeIf { it.buySet.isNotEmpty() && it.sellSet.isNotEmpty() } }
        assertTrue(chart.buySet.maxOf { it.x } < chart.sellSet.minOf { it.x })
    }

    @Test
    fun tradeviewDepthLabelShowsTheBaseAmount() {
        // MK11: touching BTC/USD's depth chart labels the level with its price and its BTC amount, in BTC's decimals.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        main.mainActivityNavigation.onTitleChanged("btcusd")
        val tradeview = waitForFragment<TradeviewFragment>(main)
        click(tradeview.requireView(), tradeview.getString(R.string.trading_view_depth))
        val depth = ViewModelProvider(child<TradeviewDepthChartFragment>(tradeview))[TradeviewDepthChartViewModel::class.java]
        waitFor(20_000) { depth.stateStream.value?.takeIf { it.buySet.isNotEmpty() } }
        depth.publishHighlightLabel(PriceAndAmount(BigDecimal("65000"), BigDecimal("0.1234")), Highlight(65000f, 1f, 0))
        val label = waitFor { (depth.eventStream.value as? ShowPrice)?.priceText }
        assertTrue(label, "0.1234" in label)
    }
}
