/*
 * Connects a WebView to a WebViewListener. configure sets cookie acceptance and web settings, then
 * installs a chrome client chosen by the constructor flag. It also installs a WebViewClient that
 * forwards page start, page finish, HTTP errors and navigation decisions to the listener, passing
 * itself so the listener can fall back on default client behaviour. onWebViewConfigured runs last,
 * after both clients are in place.
 */
package net.solrarel.app.webview

import android.graphics.Bitmap
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util.CookieHelper
import app.state.MediaWebChromeClient

class WebViewConfigurer @JvmOverloads constructor(
    val listener: WebViewListener,
    private val withBaseWebChromeClient: Boolean = false,
) {

    fun configure(webView: WebView) {
        val cookieManager: CookieManager? = CookieHelper.getCookieManager()
        cookieManager?.flush()
        cookieManager?.setAcceptCookie(true)
        // Third-party cookie acceptance is set per WebView, so the view has to be passed here.
        cookieManager?.setAcceptThirdPartyCookies(webView, true)
        with(webView.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
            // Loads never use the HTTP cache, so every page and resource comes from the network.
            cacheMode = WebSettings.LOAD_NO_CACHE
            // With multiple windows supported, window.open and target=_blank requests go to the
            // chrome client's onCreateWindow instead of loading in this view.
            setSupportMultipleWindows(true)
            javaScriptCanOpenWindowsAutomatically = true
        }
        CookieHelper.setDebuggingEnabled(false)

        if (withBaseWebChromeClient) {
            webView.webChromeClient = MediaWebChromeClient()
        } else {
            webView.webChromeClient = WebChromeClient()
        }

        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                listener.onPageFinished()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                listener.onPageStarted()
            }

            override fun onReceivedHttpError(
                view: WebView?,
                request: WebResourceRequest?,
                errorResponse: WebResourceResponse?,
            ) {
                listener.onReceivedHttpError(this, view, request, errorResponse)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?,
            ): Boolean = listener.shouldOverrideUrlLoading(this, view, request)
        }

        // This is called last, so the listener sees the final clients and can replace them if it
        // needs to.
        listener.onWebViewConfigured(webView)
    }
}
