/*
 * Holds a title and a loading flag that defaults to false.
 */
package net.solrarel.app.quickbuy.webview

data class QuickBuyWebViewState(
    val title: String,
    val isLoading: Boolean = false,
)
