/*
 * Section title for the currency picker, plus whether it is shown.
 */
package currencypicker

data class CurrencyPickerHeaderItem(
    val title: String,
    val isVisible: Boolean,
)
