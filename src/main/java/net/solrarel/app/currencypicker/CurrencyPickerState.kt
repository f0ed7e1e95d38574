/*
 * Immutable picker screen state: toolbar text, the full and shown sections grouped by header, the
 * search query and the screen state.
 */
package net.solrarel.app.currencypicker

import currencypicker.CurrencyPickerHeaderItem
import currencypicker.CurrencyPickerItem

data class CurrencyPickerState(
    val toolbarTitle: String,
    val toolbarTitleAccessId: String,
    val sectionsAll: Map<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>,
    val sections: Map<CurrencyPickerHeaderItem, List<CurrencyPickerItem>>,
    val searchQuery: String,
    val screenState: CurrencyPickerScreenState,
)
