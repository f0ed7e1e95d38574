/*
 * A header row for the market list, carrying a title, icon URL and chain types.
 */
package net.solrarel.app.markets.markets.adapter

class HeaderItem(val title: String, val iconUrl: String, val supportedChainTypes: List<String>) :
    MarketAdapterItem() {

    /**
     * Value equality over all three fields, which a plain class would not give by default.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderItem) return false
        if (title != other.title) return false
        if (iconUrl != other.iconUrl) return false
        if (supportedChainTypes != other.supportedChainTypes) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal headers hash equally.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + iconUrl.hashCode()
        result = 31 * result + supportedChainTypes.hashCode()
        return result
    }

    override fun toString(): String {
        return "HeaderItem(title=$title, iconUrl=$iconUrl, supportedChainTypes=$supportedChainTypes)"
    }
}
