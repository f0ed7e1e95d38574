/*
 * Data for one asset row: chart Entry points, preformatted price strings beside a BigDecimal
 * change, and new and popular flags with their orders and tags.
 */
package net.solrarel.app.markets.assets.adapter

import com.github.mikephil.charting.data.Entry
import java.math.BigDecimal

data class AssetItem(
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
    val isNewAsset: Boolean,
    val newAssetOrder: Int,
    val isPopularAsset: Boolean,
    val popularAssetOrder: Int,
    val tags: List<SectionTag>
) : AdapterItem()
