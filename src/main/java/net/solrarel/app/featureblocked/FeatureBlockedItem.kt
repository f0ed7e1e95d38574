/*
 * Holds one row of the blocked-feature reasons: resource IDs for the status badge and text colour,
 * display texts, its status type, and an optional call-to-action link and label.
 */
package net.solrarel.app.featureblocked

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import net.solrarel.data.model.remote.featurestatus.FeatureStatusType

data class FeatureBlockedItem(
    @DrawableRes val bgStatusResId: Int,
    @ColorRes val statusTextColorsResId: Int,
    val status: String,
    val title: String,
    val message: String,
    val showCta: Boolean,
    val type: FeatureStatusType,
    val ctaLink: String?,
    val ctaText: String?,
)
