package net.solrarel.app.tradeview.chart.candle

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

class TradeViewWebClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        return handleUri(uri)
    }

    override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
        val uri = request.url
        return handleUri(uri)
    }

    private fun handleUri(uri: Uri): Boolean {
        val scheme = uri.scheme
        val authority = uri.authority

        Timber.e("[app] tradeview webclient handleUri scheme:$scheme authority:$authority uri:$uri")

        if (authority == "www.tradingview.com") {
            return true
        }

        return false
    }

    override fun onLoadResource(view: WebView, url: String) {
        Timber.e("[app] tradeview webclient onLoadResource:$url")
    }

    override fun onPageCommitVisible(view: WebView, url: String) {
        Timber.e("[app] tradeview webclient onPageCommitVisible:$url")
    }

    override fun onPageFinished(view: WebView, url: String) {
        Timber.e("[app] tradeview webclient onPageFinished:$url")
    }

    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
        Timber.e("[app] tradeview webclient onPageStarted:$url")
    }

    override fun onReceivedError(
        webView: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        Timber.e("[app] tradeview webclient errorCode:$errorCode description:$description failingUrl:$failingUrl")
    }

    override fun shouldInterceptRequest(
        view: WebView,
        request: WebResourceRequest
    ): WebResourceResponse? {
        // Returning the default result lets the WebView fetch each resource itself.
        return super.shouldInterceptRequest(view, request)
    }
}
