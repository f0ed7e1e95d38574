/*
 * Event posted when the user picks a different counter currency code.
 */
package net.solrarel.app.settings

data class CurrencyChangeEvent(val currencyCode: String) : SettingsEvent()
