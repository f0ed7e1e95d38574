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
) {
    /**
     * The colour of a banner's running text: its description colour.
     */
    val textColor: Color
        get() = descriptionColor

    /**
     * The constructor BannerStyle (Java) calls: colours as packed Color values, in alphabetical
     * order with the icon third; the last argument is unused.
     */
    constructor(
        actionIconColor: Long,
        bgColor: Long,
        @DrawableRes iconResId: Int,
        descriptionColor: Long,
        highlightColor: Long,
        iconMediumColor: Long,
        iconSmallColor: Long,
        strokeColor: Long,
        titleColor: Long,
        @Suppress("UNUSED_PARAMETER") unused: Any?,
    ) : this(
        titleColor = Color(titleColor.toULong()),
        descriptionColor = Color(descriptionColor.toULong()),
        iconResId = iconResId,
        iconSmallColor = Color(iconSmallColor.toULong()),
        iconMediumColor = Color(iconMediumColor.toULong()),
        strokeColor = Color(strokeColor.toULong()),
        bgColor = Color(bgColor.toULong()),
        highlightColor = Color(highlightColor.toULong()),
        actionIconColor = Color(actionIconColor.toULong()),
    )
}
