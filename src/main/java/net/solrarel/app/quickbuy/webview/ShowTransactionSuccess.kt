/*
 * Result data holding the amount, currency name and icon URL as strings.
 */
package net.solrarel.app.quickbuy.webview

data class ShowTransactionSuccess(
    val amount: String,
    val currencyName: String,
    val currencyIconUrl: String,
) : ShowTransaction()
