/*
 * Event asking the UI to show a not-enough-funds prompt for a currency.
 */
package net.solrarel.app.trade.type.subtype.instantmarket

import net.solrarel.data.model.remote.Currency

data class ShowNotEnoughFunds(val currency: Currency) : TradeEvent()
