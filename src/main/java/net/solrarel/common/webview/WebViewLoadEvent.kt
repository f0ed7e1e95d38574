/*
 * Pairs the URL to load with its cookie strings; the list is empty for unknown hosts or when there
 * are no cookies.
 */
package net.solrarel.common.webview

data class WebViewLoadEvent(
    val url: String,
    val cookies: List<String>,
) : WebViewEvent()
