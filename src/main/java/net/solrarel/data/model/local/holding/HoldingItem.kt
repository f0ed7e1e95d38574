/*
 * Groups one balance with its currency list and an optional selected counter currency.
 */
package net.solrarel.data.model.local.holding

import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.Currency

data class HoldingItem(
    val currencies: List<Currency>,
    val selectedCounterCurrency: Currency?,
    val balance: Balance
)
