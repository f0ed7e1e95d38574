package net.solrarel.app.markets.assets.adapter

/**
 * The footer row of the assets list, carrying the link target of the risk disclaimer.
 */
data class RiskItem(
    val riskDisclaimerUrl: String,
) : AdapterItem()
