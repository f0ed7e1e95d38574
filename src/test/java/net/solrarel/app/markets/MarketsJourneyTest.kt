package net.solrarel.app.markets

import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.filters.Filters
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.dashboard.DashboardFragment
import net.solrarel.app.dashboard.DashboardViewModel
import net.solrarel.app.dialogs.SelectionDialog
import net.solrarel.app.markets.assets.AssetsFragment
import net.solrarel.app.markets.assets.AssetsViewModel
import net.solrarel.app.markets.assets.adapter.AssetItem
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.adapter.order_book.OrderBookRow
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartFragment
import net.solrarel.app.tradeview.chart.candle.TradeviewCandleChartViewModel
import net.solrarel.app.tradeview.chart.candle.TradeviewJsInterface
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartFragment
import net.solrarel.app.tradeview.chart.depth.TradeviewDepthChartViewModel
import net.solrarel.app.tradeview.data.TradeviewDataFragment2
import net.solrarel.app.tradeview.data.TradeviewDataViewModel
import net.solrarel.app.webview.WebViewWrapper
import net.solrarel.commondomain.model.FilterSubItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/**
 * Dashboard and markets jobs (ref/jobs.md section 3) after login and PIN, through the screens the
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

    @Test
    fun dashboardHidesTheBalance() {
        // MK3: the eye on the dashboard hides the total balance and shows it again.
        backend.addUser("a@b.c", "Pass-word-1")
        val dashboard = waitForFragment<DashboardFragment>(unlockedMain())
        val viewModel = ViewModelProvider(dashboard)[DashboardViewModel::class.java]
        val balance = waitFor(30_000) { viewModel.state.value?.data?.balanceItem?.balance }
        val title = dashboard.requireView().findViewById<CollapsingToolbarLayout>(R.id.lCollapsingToolbar)!!
        click(dashboard.requireView().findViewById(R.id.ivToggleBalanceVisibility))
        assertEquals("*****", waitFor { title.title?.toString()?.takeIf { it == "*****" } })
        click(dashboard.requireView().findViewById(R.id.ivToggleBalanceVisibility))
        assertEquals(balance, waitFor { title.title?.toString()?.takeIf { it != "*****" } })
    }

    @Test
    fun assetsListAndNewlyListedFilter() {
        // MK7: Markets tab, Assets page: the crypto assets priced in USD; the "Newly listed" filter keeps SOL only.
        backend.addUser("a@b.c", "Pass-word-1")
        val main = unlockedMain()
        click(main.binding.tlTabs, "Markets")
        val markets = waitForFragment<MarketsFragment>(main)
        click(markets.requireView(), markets.getString(R.string.navigation_tab_bar_assets))
        val assets = child<AssetsFragment>(markets)
        val viewModel = ViewModelProvider(assets)[AssetsViewModel::class.java]
        fun codes() = viewModel.state.value?.data?.assets.orEmpty().filterIsInstance<AssetItem>().map { it.currencyCode.lowercase() }
        waitFor(30_000) { codes().takeIf { it.containsAll(listOf("btc", "eth", "sol")) } }

        click(find(assets.requireView()) { (it.tag as? FilterSubItem) == Filters.currencyNewlyListed }!!.findViewById(R.id.lFilterButton))
        assertEquals(listOf("sol"), codes())
        assertTrue(backend.requests().any { it.startsWith("GET /api/mobile/internal/market/popular-assets/ -> 200") })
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
}
