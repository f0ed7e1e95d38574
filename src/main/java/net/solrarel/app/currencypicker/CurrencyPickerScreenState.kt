/*
 * Base type for the picker screen's display state.
 */
package net.solrarel.app.currencypicker

abstract class CurrencyPickerScreenState
