/*
 * Header row data for a favorites list, carrying the selected price period.
 */
package net.solrarel.app.dashboard.adapter

data class FavoriteHeaderItem(
    val selectedPricePeriod: String,
) : FavoriteItemBase()
