/*
 * Exposes methods the chart page can call through the JavaScript bridge, each forwarding its
 * arguments to the CandleChartCallbacks it was given. Android runs these methods on a WebView
 * background thread, not the UI thread. onLogApp is the exception: it only logs the page's text.
 */
package net.solrarel.app.tradeview.chart.candle

import android.content.Context
import android.webkit.JavascriptInterface

class TradeviewJsInterface(
    private val context: Context,
    private val view: CandleChartCallbacks
) {
    @JavascriptInterface
    fun onGetTradingPairAndInterval(promiseId: String) {
        // The page's trading-pair-and-interval request is passed on as onSymbolChanged.
        view.onSymbolChanged(promiseId)
    }

    @JavascriptInterface
    fun onGetTicker(promiseId: String) {
        // The ticker request is passed on as onIntervalChanged.
        view.onIntervalChanged(promiseId)
    }

    @JavascriptInterface
    fun onRenderChart() {
        view.onChartLoaded()
    }

    @JavascriptInterface
    fun onLogApp(text: String) {
        timber.log.Timber.Forest.d("[app] tradeview logApp:${text}")
    }

    @JavascriptInterface
    fun onPriceHistory(promiseId: String, pair: String, step: String, start: String, end: String) {
        view.onCandleUpdated(promiseId, pair, step, start, end)
    }
}
