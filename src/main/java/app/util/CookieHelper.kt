package app.util

import android.content.Context
import android.net.Uri
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.browser.customtabs.CustomTabsIntent
import logging.Timber2

/**
 * Utility class for managing WebView cookies.
 */
object CookieHelper {

    /**
     * Get the CookieManager instance for managing WebView cookies.
     */
    fun getCookieManager(): CookieManager? {
        // Returns null when no WebView package is installed, so callers must handle a missing
        // manager.
        return if (isWebViewAvailable()) {
            CookieManager.getInstance()
        } else {
            null
        }
    }

    /**
     * Check if WebView is available on the device.
     */
    fun isWebViewAvailable(): Boolean {
        return WebView.getCurrentWebViewPackage() != null
    }

    /**
     * Open a URL directly using Custom Tabs.
     *
     * @param context The Context to use.
     * @param url The URL to open.
     */
    fun openCustomTab(context: Context, url: String) {
        // Any failure to open the tab, such as no app handling the URL, is only logged. Nothing
        // opens.
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.build()
            customTabsIntent.launchUrl(context, Uri.parse(url))
        } catch (e: Exception) {
            Timber2.error(e)
        }
    }

    fun setDebuggingEnabled(enable: Boolean) {
        // Does nothing when WebView is missing.
        if (isWebViewAvailable()) {
            WebView.setWebContentsDebuggingEnabled(enable)
        }
    }
}
