package net.solrarel.app.currencypicker

/**
 * Sealed, so a when over screen states can be exhaustive without an else.
 */
sealed class CurrencyPickerScreenState
