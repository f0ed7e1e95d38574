package net.solrarel.app.widgets

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.content.pm.PackageInfo
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.RemoteViews
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.PicassoProvider
import net.solrarel.app.AppActivity
import com.google.android.material.tabs.TabLayout
import net.solrarel.app.Destination
import net.solrarel.app.AppJourneyTest
import net.solrarel.app.R
import net.solrarel.app.appwidget.TickerWidgetProvider
import net.solrarel.app.appwidget.TickerWidgetService
import net.solrarel.app.main.MainActivity
import net.solrarel.app.pin.pinset.PinSetFragment
import net.solrarel.app.pin.pinunlock.PinUnlockFragment
import org.robolectric.android.controller.ActivityController
import net.solrarel.app.settings.SettingsFragment
import net.solrarel.app.settings.SettingsViewModel
import net.solrarel.app.tradeview.TradeviewFragment
import net.solrarel.app.tradeview.TradeviewPayload
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import kotlin.concurrent.thread

/**
 * The home-screen ticker widget: placed on the home screen, its list rows come from the
 * app's RemoteViewsService, its header and rows send the app's own intents.
 */
class WidgetsJourneyTest : AppJourneyTest() {

    /** On a device the image loader's library provider sets its context at start; Robolectric starts no providers. */
    @Before
    fun startImageLoaderProvider() {
        Robolectric.setupContentProvider(PicassoProvider::class.java, "net.solrarel.app.com.squareup.picasso")
    }

    /** The widget as the home screen places it: the host's update broadcast reaches the provider. */
    private fun placeWidget(): Int =
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(TickerWidgetProvider::class.java, R.layout.layout_widget_tickers)

    private fun widgetView(id: Int): View = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(id)

    /** The rows the host asks of the widget's RemoteViewsService, on a binder thread as on a device. */
    private fun rows(id: Int): List<RemoteViews> {
        val intent = Intent(app, TickerWidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val factory = Robolectric.buildService(TickerWidgetService::class.java, intent).create().get().onGetViewFactory(intent)
        var rows = emptyList<RemoteViews>()
        thread {
            factory.onCreate()
            factory.onDataSetChanged()
            rows = (0 until factory.count).map { factory.getViewAt(it)!! }
        }.join()
        return rows
    }

    /** The home screen lays the widget out in its cell. */
    private fun layOut(widget: View) {
        widget.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY))
        widget.layout(0, 0, 800, 1200)
    }

    private fun texts(row: RemoteViews, parent: ViewGroup = FrameLayout(app)): List<String> = visibleTexts(row.apply(app, parent))

    /** A user of the app: logged in, PIN set, the display currency chosen (USD), the app on its home screen. */
    private fun appUser(): ActivityController<MainActivity> {
        backend.addUser("a@b.c", "Pass-word-1")
        logIn("a@b.c", "Pass-word-1")
        val main = Robolectric.buildActivity(MainActivity::class.java, launch()).setup()
        repeat(2) { enterPin(waitForFragment<PinSetFragment>(main.get()), "123456") }
        homeLoaded(main.get())
        return waitFor { main.takeIf { app.settingsHelper.currencyCode.isNotEmpty() } }
    }

    @Test
    fun tickerWidgetListsPricesAndChangesItsInterval() {
        // WG1: the widget placed on the home screen shows its title and the 1-day interval; its rows list the crypto
        // assets with their prices in the user's currency; a tap on the header moves to 1 week, and the rows then ask
        // for weekly prices.
        appUser()
        val id = placeWidget()
        val widget = widgetView(id)
        layOut(widget)
        val interval = widget.findViewById<TextView>(R.id.tvIntervalChange)
        assertEquals("Change: 1 day", interval.text.toString())
        assertTrue(interval.visibility == View.VISIBLE && interval.width > 0 && interval.height > 0)

        val day = rows(id).map { texts(it) }
        assertTrue(day.toString(), day.any { it.containsAll(listOf("Bitcoin", "\$65,000.00")) })
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /api/mobile/internal/market/prices/?step=3600&pairs=btcusd") })

        click(widget.findViewById(R.id.lWidgetTickerItemHeader))
        assertEquals("Change: 1 week", interval.text.toString())
        rows(id)
        assertTrue(backend.requests().toString(), backend.requests().any { it.startsWith("GET /api/mobile/internal/market/prices/?step=21600&pairs=btcusd") })
    }

    @Test
    fun theAppRefreshesTheWidgetsAndARowOpensItsAsset() {
        // WG2: the user changes the display currency to EUR in the app: the app refreshes the widget (its time moves
        // on) and its rows list EUR prices; a tap on the BTC row then opens the app on BTC/EUR.
        ShadowWebView.setCurrentWebViewPackage(PackageInfo().apply { packageName = "com.android.webview" }) // the device's WebView
        val controller = appUser()
        val main = controller.get()
        val id = placeWidget()
        val time = widgetView(id).findViewById<TextView>(R.id.tvWidgetTime)
        val before = time.text.toString()
        Thread.sleep(1000) // the widget's time shows seconds

        val tabs = main.findViewById<TabLayout>(R.id.tlTabs)
        click(waitFor { (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }.firstOrNull { it.tag == Destination.SETTINGS } }.view)
        val settings = waitForFragment<SettingsFragment>(main).let { s ->
            waitFor { s.takeIf { ViewModelProvider(it)[SettingsViewModel::class.java].state.value?.run { userInfo != null && !isRefreshing } == true } }
        }
        val currencies = settings.requireView().findViewById<View>(R.id.lCurrency).findViewById<ViewGroup>(R.id.swMultiSwitch)
        click((0 until currencies.childCount).map { currencies.getChildAt(it) as TextView }.first { it.text == "EUR" })
        waitFor { time.text.toString().takeIf { it != before } }
        val rows = rows(id)
        assertTrue(rows.map { texts(it) }.toString(), rows.map { texts(it) }.any { it.containsAll(listOf("Bitcoin", "€60,000.00")) })

        // The host lays the rows out in the widget's list as collection items; a tap sends the row's intent.
        val list = widgetView(id).findViewById<ListView>(R.id.lvWidgetTickersList)
        list.adapter = object : BaseAdapter() {
            override fun getCount() = rows.size
            override fun getItem(position: Int) = rows[position]
            override fun getItemId(position: Int) = position.toLong()
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                // FLAG_WIDGET_IS_COLLECTION_CHILD (2): the mark the host puts on a collection row, which takes fill-in intents.
                rows[position].also { ReflectionHelpers.callInstanceMethod<Unit>(it, "addFlags", ReflectionHelpers.ClassParameter.from(Int::class.javaPrimitiveType, 2)) }
                    .apply(app, parent)
        }
        layOut(widgetView(id))
        val btc = rows.indexOfFirst { "Bitcoin" in texts(it) }
        list.performItemClick(list.getChildAt(btc - list.firstVisiblePosition), btc, btc.toLong())
        idle()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(AppActivity::class.java.name, opened?.component?.className)
        val launcher = Robolectric.buildActivity(AppActivity::class.java, opened).setup().get()
        controller.newIntent(waitFor { shadowOf(launcher).nextStartedActivity }) // MainActivity is singleTask
        enterPin(waitForFragment<PinUnlockFragment>(main), "123456")
        val tradeview = waitFor(30_000) { main.supportFragmentManager.fragments.firstOrNull { it is TradeviewFragment } }
        waitFor { visibleTexts(tradeview.requireView()).takeIf { it.containsAll(listOf("Buy", "Sell")) } }
        assertEquals("btceur", tradeview.requireArguments().getParcelable("tradeview_payload", TradeviewPayload::class.java)?.tradingPair?.lowercase())
    }
}
