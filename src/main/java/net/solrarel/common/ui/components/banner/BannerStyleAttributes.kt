package net.solrarel.common.ui.components.banner

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color

/**
 * BannerSmall reads only strokeColor, bgColor, iconResId and iconSmallColor. iconResId must be a
 * drawable resource id.
 */
public data class BannerStyleAttributes(
    val titleColor: Color,
    val descriptionColor: Color,
    @DrawableRes
    val iconResId: Int,
    val iconSmallColor: Color,
    val iconMediumColor: Color,
    val strokeColor: Color,
    val bgColor: Color,
    val highlightColor: Color,
    val actionIconColor: Color,
)
