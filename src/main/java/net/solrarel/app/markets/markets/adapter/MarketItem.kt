/*
 * Turns a domain market entry into a list row. Headers become HeaderItem, and market models become
 * MarketItem rows whose price history is converted into chart Entry points. Other fields copy
 * across unchanged, and animateGraph comes from the caller.
 */
package net.solrarel.app.markets.markets.adapter

import com.github.mikephil.charting.data.Entry
import net.solrarel.appdomain.model.MarketItemBase
import net.solrarel.appdomain.model.MarketItemHeader
import net.solrarel.appdomain.model.MarketItemModel
import java.math.BigDecimal

data class MarketItem(
    val priceHistory: List<Entry>,
    val animateGraph: Boolean,
    val price: String,
    val priceChangeText: String,
    val priceChange: BigDecimal,
    val isPositiveChange: Boolean,
    val currencyCode: String,
    val currencyName: String,
    val currencyLogo: String,
    val tradingPair: String,
    val isFavorite: Boolean,
    val counterCode: String,
    val tradingPairName: String,
    val tradingPairBase: String,
) : MarketAdapterItem() {
    companion object {
        /**
         * This when is an expression, so it must be exhaustive, and any new subtype of
         * MarketItemBase needs its own branch here.
         */
        fun create(item: MarketItemBase, animateGraph: Boolean): MarketAdapterItem = when (item) {
            is MarketItemHeader -> HeaderItem(item.title, item.iconUrl, item.supportedChainTypes)
            is MarketItemModel -> {
                // Each history point's x and y go into a chart library Entry in that order, giving
                // one Entry per point in the same list order.
                val priceHistory = item.priceHistory.map { price ->
                    Entry(
                        price.x,
                        price.y,
                    )
                }
                // Every other field is copied by name, so only priceHistory and animateGraph
                // differ from the model.
                MarketItem(
                    priceHistory = priceHistory,
                    animateGraph = animateGraph,
                    price = item.price,
                    priceChangeText = item.priceChangeText,
                    priceChange = item.priceChange,
                    isPositiveChange = item.isPositiveChange,
                    currencyCode = item.currencyCode,
                    currencyName = item.currencyName,
                    currencyLogo = item.currencyLogo,
                    tradingPair = item.tradingPair,
                    isFavorite = item.isFavorite,
                    counterCode = item.counterCode,
                    tradingPairName = item.tradingPairName,
                    tradingPairBase = item.tradingPairBase,

                    )
            }
        }
    }
}
