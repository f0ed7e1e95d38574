/*
 * Hosts a WebView when CookieHelper reports one is available. Otherwise it shows an unavailable
 * layout and webView stays null, so callers must null-check it.
 */
package net.solrarel.app.webview

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView
import android.widget.FrameLayout
import net.solrarel.app.R
import app.util.CookieHelper

class WebViewWrapper @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    var webView: WebView? = null

    init {
        if (!CookieHelper.isWebViewAvailable()) {
            inflate(context, R.layout.layout_web_view_unavailable, this)
        } else {
            // The cast requires the layout's root to be a WebView.
            webView = inflate(context, R.layout.layout_web_view_wrapper, null) as WebView
            addView(webView)
        }

    }
}
