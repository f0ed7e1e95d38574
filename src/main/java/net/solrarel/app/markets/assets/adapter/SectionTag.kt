package net.solrarel.app.markets.assets.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * One tag button of a TagSubSection: its text, accessibility id, caps flag, text colour (selector)
 * and background drawable.
 */
data class SectionTag(
    val title: String,
    val titleAccessId: String,
    val isAllCaps: Boolean,
    @ColorRes val color: Int,
    @DrawableRes val bgColor: Int,
)

/** TagSubSection names the tag type Tag. */
typealias Tag = SectionTag
