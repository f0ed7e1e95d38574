/*
 * Success event from the quick buy web view, carrying a URL.
 */
package net.solrarel.app.quickbuy.webview

data class QuickBuyEventSuccess(val url: String) : ShowTransaction()
