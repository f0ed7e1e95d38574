/*
 * Drives a chart widget running inside a WebView by building JavaScript call strings and
 * evaluating them in the page. Every public method except configureWebView builds its script on
 * the caller's thread. It then hands evaluation to webView.post, so evaluateJavascript runs on the
 * UI thread whatever thread the caller is on. Each result comes back to a private callback, which
 * either logs it through Timber or discards it. The scripts call the page globals widget,
 * updateBar, resolvePromise and resetCache, so they only act once a page defining them is loaded
 * with JavaScript on, which configureWebView enables.
 */
package net.solrarel.app.tradeview.chart.candle

import android.webkit.WebView
import android.webkit.WebViewClient
import com.google.gson.Gson
import net.solrarel.data.model.remote.PriceHistory

object ChartWebScripts {
    /**
     * The chart type is inserted without quotes, so it is read as a JavaScript expression: "1"
     * gives setChartType(1), unlike interval, symbol and study, which are passed as quoted
     * strings.
     */
    fun setChartType(webView: WebView, chartType: String) {
        val function = "javascript: widget.activeChart().setChartType" +
            "($chartType)"
        // Posting defers the call to the UI thread's queue, so the script runs after the current
        // main-thread work rather than immediately.
        webView.post { evaluateSetChartType(webView, function) }
    }

    private fun evaluateSetChartType(webView: WebView, function: String) {
        // The callback receives the script's result as JSON text, or "null" when the expression
        // returns nothing, and only logs it.
        webView.evaluateJavascript(function) { result: String? ->
            logSetChartType(
                result
            )
        }
    }

    /**
     * The interval is wrapped in single quotes, so "60" becomes setResolution('60') on the active
     * chart.
     */
    fun setInterval(webView: WebView, interval: String) {
        val function = "javascript: widget.activeChart().setResolution" +
            "('$interval')"
        timber.log.Timber.Forest.d("[app] tradeview setInterval function:%s", function)
        webView.post { evaluateSetInterval(webView, function) }
    }

    /**
     * The symbol is quoted the same way as the interval and is logged before the call is queued.
     */
    fun setSymbol(webView: WebView, symbol: String) {
        val function = "javascript: widget.activeChart().setSymbol" +
            "('$symbol')"
        timber.log.Timber.Forest.d("[app] tradeview setSymbol:%s", symbol)
        webView.post { evaluateSetSymbol(webView, function) }
    }

    fun configureWebView(
        webView: WebView,
        webViewClient: WebViewClient
    ) {
        // All scripts in this object need JavaScript enabled, so this must run before any of them
        // take effect.
        webView.settings.setJavaScriptEnabled(true)
        webView.settings.setAllowFileAccessFromFileURLs(true)
        // The given client replaces any client already set on this WebView.
        webView.setWebViewClient(webViewClient)
        webView.setLayerType(2, null)
        // This is a static setting, so it turns remote debugging off for every WebView in the
        // process, not only this one.
        WebView.setWebContentsDebuggingEnabled(false)
    }

    fun updateLastBar(webView: WebView, price: PriceHistory) {
        // Gson turns the bar into a JSON object literal, and the parentheses make it the argument
        // list, giving updateBar({...}).
        val parameter = "(${Gson().toJson(price)})"
        timber.log.Timber.Forest.d("[app] tradeview updateLastBar params:%s", parameter)
        val javaScript =
            "javascript: updateBar$parameter"
        webView.post { evaluateUpdateLastBar(webView, javaScript) }
    }

    fun createStudy(webView: WebView, study: String) {
        val script =
            "javascript: widget.activeChart().createStudy" +
            "('$study')"
        webView.post { evaluateCreateStudy(webView, script) }
    }

    fun removeAllStudies(webView: WebView) {
        webView.post { evaluateRemoveAllStudies(webView) }
    }

    fun resetCache(webView: WebView) {
        webView.post { evaluateResetCache(webView) }
    }

    /**
     * Answers a promise the page created earlier, identified by promiseId, with a result string
     * and a payload.
     */
    fun resolvePromise(
        webView: WebView,
        promiseId: String,
        result: String?,
        payload: String?
    ) {
        // promiseId and result are quoted, but payload is inserted raw, so it must already be
        // JavaScript text such as JSON; a null result becomes the string 'null' and a null payload
        // becomes a bare null.
        val function =
            "javascript: resolvePromise" +
            "('$promiseId', '$result', $payload)"
        webView.post { evaluateResolvePromise(webView, function, payload) }
    }

    private fun evaluateResolvePromise(
        webView: WebView,
        function: String,
        payload: String?
    ) {
        // The payload is logged next to the evaluation result so each answer can be matched to the
        // data it carried.
        webView.evaluateJavascript(function) { result: String? ->
            logResolvePromise(payload, result)
        }
    }

    private fun logResolvePromise(payload: String?, result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview resolvePromise: %s %s", result, payload)
    }

    private fun logSetChartType(result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview setChartType:%s", result)
    }

    private fun logUpdateLastBar(result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview updateLastBar:%s", result)
    }

    private fun logSetInterval(result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview setInterval:%s", result)
    }

    private fun logSetSymbol(result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview setSymbol callback:%s", result)
    }

    private fun logCreateStudy(result: String?) {
        timber.log.Timber.Forest.d("[app] tradeview setStudy:%s", result)
    }

    private fun evaluateCreateStudy(webView: WebView, script: String) {
        webView.evaluateJavascript(script) { result: String? ->
            logCreateStudy(result)
        }
    }

    /**
     * The result of removeAllStudies is handed to a no-op, so neither failures nor success are
     * logged.
     */
    private fun evaluateRemoveAllStudies(webView: WebView) {
        webView.evaluateJavascript(
            "javascript: widget.activeChart().removeAllStudies()") { result ->
                ignoreRemoveStudiesResult(result)
            }
    }

    /**
     * As with removeAllStudies, resetCache's result is dropped without logging.
     */
    private fun evaluateResetCache(webView: WebView){
        webView.evaluateJavascript(
            "javascript: resetCache()",
        ) { result ->
                ignoreResetCacheResult(result)
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreRemoveStudiesResult(result: String?) {
    }

    @Suppress("UNUSED_PARAMETER")
    private fun ignoreResetCacheResult(result: String?) {
    }

    private fun evaluateSetInterval(webView: WebView, function: String) {
        webView.evaluateJavascript(function) { result: String? ->
            logSetInterval(
                result
            )
        }
    }

    private fun evaluateSetSymbol(webView: WebView, function: String) {
        webView.evaluateJavascript(function) { result: String? ->
            logSetSymbol(
                result
            )
        }
    }

    private fun evaluateUpdateLastBar(webView: WebView, javaScript: String) {
        webView.evaluateJavascript(javaScript) { result: String? ->
            logUpdateLastBar(result)
        }
    }
}
