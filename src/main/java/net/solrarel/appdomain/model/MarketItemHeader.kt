/*
 * A header entry of MarketItemBase holding a title, an icon URL and supported chain type names.
 */
package net.solrarel.appdomain.model

data class MarketItemHeader(
    val title: String,
    val iconUrl: String,
    val supportedChainTypes: List<String>,
) : MarketItemBase()
