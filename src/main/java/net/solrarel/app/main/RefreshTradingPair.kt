/*
 * MainAction variant that carries one TradingPair as its payload.
 */
package net.solrarel.app.main

import net.solrarel.data.model.remote.TradingPair

data class RefreshTradingPair(val tradingPair: TradingPair) : MainAction()
