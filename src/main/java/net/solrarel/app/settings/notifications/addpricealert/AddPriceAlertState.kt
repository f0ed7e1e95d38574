/*
 * Holds the add-price-alert screen's display strings, its call-to-action enable flag and the price
 * color resource.
 */
package net.solrarel.app.settings.notifications.addpricealert

import androidx.annotation.ColorRes

data class AddPriceAlertState(
    val title: String,
    val subtitle: String,
    val counter: String,
    val price: String,
    val currentPrice: String,
    val enableCta: Boolean,
    @ColorRes val priceColorResId: Int
)
