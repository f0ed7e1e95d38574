/*
 * Result data holding the currency amount, icon URL and name as strings.
 */
package net.solrarel.app.quickbuy.webview

data class ShowTransactionPartialSuccess(
    val currencyAmount: String,
    val currencyIconUrl: String,
    val currencyName: String,
) : ShowTransaction()
