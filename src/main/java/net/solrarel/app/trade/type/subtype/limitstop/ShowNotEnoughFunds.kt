/*
 * A TradeTypeEvent that carries the Currency it refers to.
 */
package net.solrarel.app.trade.type.subtype.limitstop

import net.solrarel.data.model.remote.Currency

data class ShowNotEnoughFunds(val currency: Currency) : TradeTypeEvent()
