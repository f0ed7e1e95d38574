/*
 * Renders a home-screen widget that lists tickers and keeps it in step with a stored price period.
 * Lifecycle callbacks and two custom broadcasts all lead into refreshWidgets. That call rebuilds
 * the RemoteViews of every placed instance through updateWidgets and buildRemoteViews, then tells
 * each list adapter to reload. The header and refresh buttons send broadcasts back to this
 * provider, so a tap on the header advances the period with nextPricePeriod, saves it and redraws.
 * PricePeriodStore is the shared state: the header label reads it here, and the list rows come
 * from TickerWidgetService, which is injected with a store of the same type.
 */
package net.solrarel.app.appwidget

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.RemoteViews
import app.contracts.PricePeriodStore
import app.util.PendingIntentFactory
import widget.HiltAppWidgetProvider
import net.solrarel.app.AppActivity
import net.solrarel.app.R
import net.solrarel.common.analytics.AnalyticsTracker
import net.solrarel.commondomain.model.PricePeriod
import net.solrarel.data.extensions.toUpperEnglish
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import javax.inject.Inject

class TickerWidgetProvider : HiltAppWidgetProvider() {

    @Inject
    lateinit var analytics: AnalyticsTracker

    /**
     * Holds the selected price period; it has to be written before a refresh so the rebuilt header
     * and the reloaded rows read the same value.
     */
    @Inject
    lateinit var appTickerWidgetProvider: PricePeriodStore

    /**
     * Runs when the first instance is added; it only rebuilds views and skips the adapter reload
     * that refreshWidgets also does.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TickerWidgetProvider::class.java))
        updateWidgets(context, appWidgetManager, appWidgetIds, appTickerWidgetProvider)
    }

    override fun onReceive(context: Context, intent: Intent?) {
        // The base call dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks; the custom actions below are handled after it, and a null intent or action
        // does nothing here.
        super.onReceive(context, intent)

        intent?.action?.let { action ->
            when (action) {
                WIDGET_TICKER_ITEM_ACTION_REFRESH -> {
                    refreshWidgets(context, appTickerWidgetProvider)
                }
                WIDGET_TICKER_ITEM_ACTION_CHANGE_INTERVAL -> {
                    // The new period is saved before refreshWidgets so that both the header label
                    // and the list adapter pick it up.
                    val nextInterval = nextPricePeriod(appTickerWidgetProvider)
                    appTickerWidgetProvider.setPricePeriod(nextInterval)
                    refreshWidgets(context, appTickerWidgetProvider)
                }
            }
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager?, appWidgetIds: IntArray?) {
        // The passed ids are not used; refreshWidgets looks up every instance itself, so all of
        // them redraw on any update.
        refreshWidgets(context, appTickerWidgetProvider)
        super.onUpdate(context, appWidgetManager, appWidgetIds)
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray?, newWidgetIds: IntArray?) {
        refreshWidgets(context, appTickerWidgetProvider)
        super.onRestored(context, oldWidgetIds, newWidgetIds)
    }

    override fun onAppWidgetOptionsChanged(context: Context, appWidgetManager: AppWidgetManager, appWidgetId: Int, newOptions: Bundle?) {
        refreshWidgets(context, appTickerWidgetProvider)
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
    }

    companion object {
        /**
         * Set on the AppActivity template intent so that activity can tell a widget row click
         * apart from its other launches.
         */
        private const val WIDGET_TICKER_ITEM_ACTION_CLICK = "widget_ticker_item_action_click"
        const val WIDGET_TICKER_ITEM_ACTION_REFRESH = "widget_ticker_item_action_refresh"

        const val WIDGET_TICKER_ITEM_ACTION_CHANGE_INTERVAL = "widget_ticker_item_action_change_interval"

        const val WIDGET_TICKER_ITEM_EXTRAS_ASSET = "widget_ticker_item_extras_asset"

        private fun bindRefreshAndTime(context: Context, view: RemoteViews) {
            // Stamps the current time in the device locale, so the widget shows when its views
            // were last rebuilt.
            view.setTextViewText(
                R.id.tvWidgetTime,
                SimpleDateFormat(
                    "MMM dd HH:mm:ss",
                    Locale.getDefault(),
                ).format(Calendar.getInstance().time),
            )

            Intent(context, TickerWidgetProvider::class.java).apply {
                action = WIDGET_TICKER_ITEM_ACTION_REFRESH
            }.let { intent ->
                val pendingIntent = PendingIntentFactory.createBroadcastPendingIntent(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
                view.setOnClickPendingIntent(
                    R.id.lWidgetRefresh,
                    pendingIntent,
                )
            }
        }

        private fun bindTitleAndInterval(context: Context, view: RemoteViews, appTickerWidgetProvider: PricePeriodStore) {
            view.setTextViewText(R.id.tvWidgetTitle, context.getString(R.string.widget_title).toUpperEnglish())

            bindIntervalText(context, view, appTickerWidgetProvider)

            Intent(context, TickerWidgetProvider::class.java).apply {
                action = WIDGET_TICKER_ITEM_ACTION_CHANGE_INTERVAL
            }.let { intent ->
                val pendingIntent = PendingIntentFactory.createBroadcastPendingIntent(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT,
                )
                view.setOnClickPendingIntent(
                    R.id.lWidgetTickerItemHeader,
                    pendingIntent,
                )
            }
        }

        private fun buildRemoteViews(
            context: Context,
            appWidgetId: Int,
            appTickerWidgetProvider: PricePeriodStore,
        ): RemoteViews {
            val packageName = context.packageName

            return RemoteViews(packageName, R.layout.layout_widget_tickers).apply {
                // The empty view is shown in place of the list whenever the adapter reports no
                // rows.
                setEmptyView(R.id.lvWidgetTickersList, R.id.lvWidgetEmpty)
                setRemoteAdapter(
                    R.id.lvWidgetTickersList,
                    Intent(context, TickerWidgetService::class.java).apply {
                        // Unique data keeps the adapter intents of different widgets apart
                        data = Uri.parse(toUri(Intent.URI_INTENT_SCHEME))
                        // Tags the adapter intent with its own widget instance before it reaches
                        // TickerWidgetService.
                        putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
                    },
                )
                // Row clicks open AppActivity through this template; any per-row data has to come
                // from fill-in intents that are merged into it.
                setPendingIntentTemplate(
                    R.id.lvWidgetTickersList,
                    PendingIntentFactory.createActivityPendingIntent(
                        context,
                        0,
                        Intent(context, AppActivity::class.java).apply {
                            action = WIDGET_TICKER_ITEM_ACTION_CLICK
                        },
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        true,
                    ),
                )
                bindTitleAndInterval(context, this, appTickerWidgetProvider)
                bindRefreshAndTime(context, this)
            }
        }

        private fun bindIntervalText(context: Context, remoteView: RemoteViews, appTickerWidgetProvider: PricePeriodStore) {
            // The when names every PricePeriod value, so adding a new enum value will not compile
            // until it gets a label here.
            val text = when (appTickerWidgetProvider.getPricePeriod()) {
                PricePeriod.ONE_DAY -> context.getString(R.string.widget_interval_change, context.getString(R.string.pair_price_interval_day_long))
                PricePeriod.ONE_WEEK -> context.getString(R.string.widget_interval_change, context.getString(R.string.pair_price_interval_week_long))
                PricePeriod.ONE_MONTH -> context.getString(R.string.widget_interval_change, context.getString(R.string.pair_price_interval_month_long))
                PricePeriod.ONE_YEAR -> context.getString(R.string.widget_interval_change, context.getString(R.string.pair_price_interval_year_long))
            }
            remoteView.setTextViewText(R.id.tvIntervalChange, text)
        }

        /**
         * Steps through PricePeriod in declaration order and wraps around: with four values the
         * last has ordinal 3, so the next index is 4, which reaches size 4, and first() is
         * returned.
         */
        fun nextPricePeriod(appTickerWidgetProvider: PricePeriodStore): PricePeriod {
            val currentPricePeriod = appTickerWidgetProvider.getPricePeriod()
            val nextPricePeriodIndex = currentPricePeriod.ordinal + 1
            return PricePeriod.values().run {
                if (nextPricePeriodIndex >= this.size) {
                    first()
                } else {
                    get(nextPricePeriodIndex)
                }
            }
        }

        /**
         * Rebuilds every instance of this provider, then calls notifyAppWidgetViewDataChanged so
         * each list factory reloads its rows; with no instances placed, both steps have nothing to
         * act on.
         */
        fun refreshWidgets(context: Context, appTickerWidgetProvider: PricePeriodStore) {
            val appWidgetManager = AppWidgetManager.getInstance(context)
            val appWidgetIds = appWidgetManager.getAppWidgetIds(ComponentName(context, TickerWidgetProvider::class.java))
            updateWidgets(context, appWidgetManager, appWidgetIds, appTickerWidgetProvider)
            appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, R.id.lvWidgetTickersList)
        }

        fun updateWidgets(
            context: Context,
            appWidgetManager: AppWidgetManager,
            appWidgetIds: IntArray,
            appTickerWidgetProvider: PricePeriodStore,
        ) {
            // Each id gets its own freshly built RemoteViews, because the adapter intent carries
            // that id.
            appWidgetIds.forEach { appWidgetId ->
                appWidgetManager.updateAppWidget(
                    appWidgetId,
                    buildRemoteViews(context, appWidgetId, appTickerWidgetProvider),
                )
            }
        }
    }
}
