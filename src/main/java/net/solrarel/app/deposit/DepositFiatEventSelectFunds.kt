/*
 * Event naming, by currency code, the currency whose funds were selected.
 */
package net.solrarel.app.deposit

data class DepositFiatEventSelectFunds(val currencyCode: String) : DepositFiatEvent()
