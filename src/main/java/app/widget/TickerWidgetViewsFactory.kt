/*
 * Supplies the rows of an Android collection widget that lists asset prices. On each refresh,
 * onDataSetChanged reads the saved price period and runs the market overview use case with a new
 * PriceTickerObserver. That observer writes its result back through setDataList, and getCount and
 * getViewAt then read that list. Each row shows the asset name, the formatted last price, a
 * coloured percentage change and a remote icon. Its fill-in intent carries a deep link to that
 * asset's market together with the row model.
 */
package app.widget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.RemoteViews
import android.widget.RemoteViewsService
import app.common.ImageLoader
import app.contracts.PricePeriodStore
import app.util.CurrencyFormatter
import logging.Timber2
import net.solrarel.app.R
import net.solrarel.common.extensions.getColorCompat
import net.solrarel.commondomain.model.TickerWidgetItem
import net.solrarel.commondomain.model.TickerWidgetModel
import net.solrarel.commondomain.usecase.MarketOverviewUseCase2
import net.solrarel.data.model.remote.LogoSize
import net.solrarel.data.source.remote.api.RestApiParams

class TickerWidgetViewsFactory(
    private val context: Context,
    private val tickerWidgetModel: MarketOverviewUseCase2,
    private val appWidgetTickerWidgetProvider: PricePeriodStore
) : RemoteViewsService.RemoteViewsFactory {

    /**
     * This is empty until the first success. A success replaces it as a whole, and an error clears
     * it.
     */
    private var dataList: List<TickerWidgetItem> = emptyList()

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        val priceHistoryDuration = appWidgetTickerWidgetProvider.getPricePeriod()
        // RemoteViewsFactory allows slow synchronous work in onDataSetChanged, so the blocking
        // call can fill dataList before the host asks for rows.
        tickerWidgetModel.subscribeBlocking(
            PriceTickerObserver(this),
            MarketOverviewUseCase2.Params(priceHistoryDuration)
        )
    }

    override fun onDestroy() {
    }

    fun setDataList(data: List<TickerWidgetItem>) {
        this.dataList = data
    }

    /**
     * Ids are list positions, so they do not follow an item when the order changes.
     */
    override fun hasStableIds(): Boolean {
        return false
    }

    override fun getCount(): Int {
        Timber2.d("[app] widget getCount:${dataList.size}")
        return dataList.size
    }

    override fun getViewAt(position: Int): RemoteViews? {
        // An empty list yields no view, but a position past the end of a non-empty list would
        // throw.
        if (dataList.isEmpty()) return null
        val item = dataList[position]
        // Items of any other TickerWidgetItem type produce no view.
        if (item is TickerWidgetModel) {
            val mView = RemoteViews(context.packageName, R.layout.layout_widget_tickers_item).apply {
                val model = item
                val tickerLast = model.tickerLast
                val priceWithRate = CurrencyFormatter.formatCurrency(
                    amount = tickerLast,
                    currencyCode = model.currencyCounter?.currencySymbol,
                    explicitDecimalCount = model.decimals,
                    showSymbol = true
                )
                setTextViewText(R.id.tvWidgetName, model.currency.name)
                setTextViewText(R.id.tvWidgetPrice, priceWithRate)

                setTextViewText(R.id.tvWidgetDelta, model.priceChange.second)

                // The pair's first value comes from PriceTickerObserver; true selects the success
                // colours.
                applyDeltaStyle(this, model.priceChange.first as Boolean)
                loadAssetIcon(model.currency.getLogo(LogoSize.LARGE), this)
            }

            // Deep link to the market of this asset and its counter currency
            val builder = Uri.parse(RestApiParams.baseUrl).buildUpon()
            // The link keeps the base URL's scheme and host, and appendPath encodes the asset and
            // counter codes as separate segments.
            builder.appendEncodedPath("/markets")
                .appendPath(item.currency.code)
                .appendPath(item.selectedCounterCurrency)
            // For example, asset code BTC with counter EUR gives a path ending in markets/BTC/EUR,
            // after any path the base URL already has.
            val uri: Uri = builder.build()

            val intent = Intent()
            intent.data = uri

            // The host merges this fill-in intent into the collection's pending-intent template
            // when the row is tapped.
            intent.putExtra("widget_ticker_item_extras_asset", item)
            mView?.setOnClickFillInIntent(R.id.lWidgetTickerItem, intent)

            return mView
        }
        return null
    }

    private fun loadAssetIcon(url: String, mView: RemoteViews) {
        ImageLoader.loadRemoteImage(url, mView, R.id.ivWidgetAssetIcon)
    }

    /**
     * A positive change gets success_800 text on a green background, and anything else gets
     * error_800 text on a red background.
     */
    private fun applyDeltaStyle(mView: RemoteViews?, positivePriceChange: Boolean) {
        if (positivePriceChange) {
            mView?.setTextColor(
                R.id.tvWidgetDelta,
                context.getColorCompat(R.color.success_800)
            )
            mView?.setInt(
                R.id.tvWidgetDelta,
                "setBackgroundResource",
                R.drawable.bg_widget_price_change_green
            )
        } else {
            mView?.setTextColor(
                R.id.tvWidgetDelta,
                context.getColorCompat(R.color.error_800)
            )
            mView?.setInt(
                R.id.tvWidgetDelta,
                "setBackgroundResource",
                R.drawable.bg_widget_price_change_red
            )
        }
    }

    /**
     * Returning null lets the host use its default loading view.
     */
    override fun getLoadingView(): RemoteViews? {
        return null
    }

    /**
     * Every row inflates the same item layout, so one view type covers all of them.
     */
    override fun getViewTypeCount(): Int {
        return 1
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
