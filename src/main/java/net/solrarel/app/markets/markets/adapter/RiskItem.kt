/*
 * Adapter row that holds the URL linked from the risk-disclaimer footer.
 */
package net.solrarel.app.markets.markets.adapter

data class RiskItem(
    val riskDisclaimerUrl: String,
) : MarketAdapterItem()
