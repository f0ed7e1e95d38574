/*
 * A transactions event that carries an optional trading pair for the trade screen.
 */
package net.solrarel.app.transactions

import net.solrarel.data.model.remote.TradingPair

internal data class OpenTradeScreen(
    val tradingPair: TradingPair?,
) : TransactionsEvent()
