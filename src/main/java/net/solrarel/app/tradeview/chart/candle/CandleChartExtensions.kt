package net.solrarel.app.tradeview.chart.candle

import android.webkit.WebView
import app.error.UseCase
import net.solrarel.app.webview.WebViewWrapper
import net.solrarel.data.model.local.enums.ChartIntervalType

/**
 * The chart's WebView, or null where the device has no WebView (the wrapper then shows its
 * placeholder and every chart call is skipped).
 */
internal fun WebViewWrapper.getWebView(): WebView? = webView

/**
 * The resolution the chart page and the price history API use for this interval: "1", "60",
 * "1D" and so on, which is the interval's value.
 */
internal val ChartIntervalType.resolution: String
    get() = value

/**
 * Runs a synchronous use case, so that `getSelectedInterval(Unit)` reads like a call.
 */
internal operator fun <P, R> UseCase<P, R>.invoke(params: P): R = execute(params)
