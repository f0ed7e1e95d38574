/*
 * MainAction pairing a CurrencyPickerPayload with a
 * CurrencyPickerFragment.CurrencySelectionListener, so it holds an object reference as well as
 * data.
 */
package net.solrarel.app.main

import net.solrarel.app.currencypicker.CurrencyPickerFragment
import net.solrarel.app.currencypicker.CurrencyPickerPayload

data class ShowCurrencyPicker(
    val payload: CurrencyPickerPayload,
    val listener: CurrencyPickerFragment.CurrencySelectionListener
) : MainAction()
