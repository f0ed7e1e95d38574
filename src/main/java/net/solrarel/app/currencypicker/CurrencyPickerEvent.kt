/*
 * Declares an empty sealed base type for currency picker events.
 */
package net.solrarel.app.currencypicker

sealed class CurrencyPickerEvent
