/*
 * Event carrying the currency code the user picked.
 */
package net.solrarel.app.currencypicker

data class CurrencySelectedEvent(val currencyCode: String) : CurrencyPickerEvent() {
    override fun toString() = "CurrencySelected(currencyCode=$currencyCode)"
}
