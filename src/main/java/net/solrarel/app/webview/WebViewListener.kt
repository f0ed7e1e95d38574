/*
 * Callbacks for the client that WebViewConfigurer installs. Every hook does nothing by default
 * except navigation, which forces a mobile=true query parameter onto URLs.
 */
package net.solrarel.app.webview

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

interface WebViewListener {
    @Suppress("EmptyFunctionBlock")
    fun onWebViewConfigured(webView: WebView) {
    }

    @Suppress("EmptyFunctionBlock")
    fun onPageStarted() {
    }

    @Suppress("EmptyFunctionBlock")
    fun onPageFinished() {
    }

    @Suppress("EmptyFunctionBlock")
    fun onReceivedHttpError(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceResponse?,
    ) {
    }

    // Reloads the page with "mobile=true" appended unless the URL already carries it
    fun shouldOverrideUrlLoading(
        client: WebViewClient?,
        view: WebView?,
        request: WebResourceRequest?,
    ): Boolean {
        val url = request?.url?.toString()
        // The check is a plain substring match anywhere in the URL. On a match the call defers to
        // the client's String overload, which returns false in the base WebViewClient, so the
        // WebView loads the URL itself.
        return if (url?.contains("mobile=true") == true) {
            client?.shouldOverrideUrlLoading(view, request?.url?.toString())
                ?: false
        } else {
            view?.loadUrl(
                request?.url?.buildUpon()?.appendQueryParameter("mobile", "true")
                    ?.build()
                    .toString()
            )
            true
        }
    }
}
