/*
 * Screen state that shows a message when there is nothing to list.
 */
package net.solrarel.app.currencypicker

data class EmptyScreenState(
    val message: String,
    private val showAction: Boolean,
) : CurrencyPickerScreenState() {
    override fun toString() = "ScreenStateEmpty(message=$message, showAction=$showAction)"
}
