/*
 * Holds the colors, ripple, text style and sizing modifier that one themed button reads;
 * suppressing deprecation errors lets it hold a RippleTheme.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.solrarel.common.ui.components.button

import androidx.compose.material.ripple.RippleTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Colors default to Color.Unspecified, while ripple, text color, text style, icon tint and
 * modifier have no default and must be given.
 */
data class AppButtonStyle(
    val backgroundColor: Color = Color.Unspecified,
    val rippleTheme: RippleTheme,
    val contentColor: Color = Color.Unspecified,
    val disabledContentColor: Color = Color.Unspecified,
    val textColor: Color,
    val textStyle: TextStyle,
    val disabledTextColor: Color = Color.Unspecified,
    val iconTint: Color,
    val strokeDisabled: Color = Color.Unspecified,
    val strokeFocus: Color = Color.Unspecified,
    val stroke: Color = Color.Unspecified,
    val modifier: Modifier,
)
