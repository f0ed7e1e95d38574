package net.solrarel.app.markets.assets.adapter

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

/**
 * A SectionTag from the names other screens use: parameter is the accessibility id, isEnabled
 * the caps flag, textColor and backgroundDrawableRes its colour and background.
 */
fun TagItem(
    title: String,
    parameter: String,
    isEnabled: Boolean,
    @ColorRes textColor: Int,
    @DrawableRes backgroundDrawableRes: Int,
): SectionTag = SectionTag(title, parameter, isEnabled, textColor, backgroundDrawableRes)
