/*
 * NewAssetsSupport subclass carrying one trading pair string, compared by value.
 */
package net.solrarel.app.newassets

data class ShowTradeView(
    val pair: String,
) : NewAssetsSupport()
