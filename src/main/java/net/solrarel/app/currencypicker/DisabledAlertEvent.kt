/*
 * Event asking the screen to show an alert with this title and message.
 */
package net.solrarel.app.currencypicker

data class DisabledAlertEvent(
    val title: String,
    val message: String,
) : CurrencyPickerEvent() {
    override fun toString() = "ShowDisabledAlert(title=$title, message=$message)"
}
