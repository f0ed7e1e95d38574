/*
 * Texts and drawable for the promo layout, with empty strings and image 0 until a payload is
 * applied.
 */
package net.solrarel.app.protosimplepromo

import androidx.annotation.DrawableRes

data class ProToSimplePromoState(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    @DrawableRes val image: Int = 0,
    val actionButtonText: String = "",
    val closeButtonText: String = "",
)
