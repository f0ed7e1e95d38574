/*
 * Bundles an icon's resource id, content description, tint and start and end padding, with both
 * paddings defaulting to spacing12.
 */
package net.solrarel.common.ui.components.common

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import net.solrarel.common.ui.theme.Dimens

data class IconHolder(
    val iconRes: Int = -1,
    val contentDescription: String = "",
    val tint: Color = Color.Unspecified,
    val startPadding: Dp = Dimens.DimensSpacing.spacing12,
    val endPadding: Dp = Dimens.DimensSpacing.spacing12,
)
