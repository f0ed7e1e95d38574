/*
 * Holds the texts and drawable resource id that the what's-new screen passes straight into its
 * layout.
 */
package net.solrarel.common.whatsnew

import androidx.annotation.DrawableRes

data class WhatsNewState(
    val title: String = "",
    val subtitle: String = "",
    val description: String = "",
    val descriptionActionText: String = "",
    @DrawableRes val image: Int = 0,
    val actionButtonText: String = "",
    val closeButtonText: String = "",
)
