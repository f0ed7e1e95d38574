/*
 * Header variant of Item with a title, icon URL and supported chain types.
 */
package net.solrarel.data.model.local.trading_pair

data class HeaderItem(

    val title: String,
    val iconUrl: String,
    val supportedChainTypes: List<String>
) : Item()
