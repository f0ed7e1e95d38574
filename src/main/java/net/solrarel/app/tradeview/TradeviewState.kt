/*
 * Immutable screen snapshot: preformatted header and price strings, a colour resource for the
 * price change, the selected pair and risk disclaimer settings.
 */
package net.solrarel.app.tradeview

import net.solrarel.data.model.remote.TradingPair

data class TradeviewState(
    val toolbarTradingPairTitle: String,
    val toolbarTitle: String,
    val highPrice: String,
    val lowPrice: String,
    val volume: String,
    val lastPrice: String,
    val priceChange: String,
    val priceChangeColorResId: Int,
    val selectedTradingPair: TradingPair,
    val showRiskDisclaimer: Boolean,
    val riskDisclaimerUrl: String,
)
