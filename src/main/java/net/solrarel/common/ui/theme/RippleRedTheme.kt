@file:Suppress("DEPRECATION_ERROR")

package net.solrarel.common.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Red ripple, for destructive buttons.
 */
object RippleRedTheme : RippleTheme {
    /**
     * The red color sits one level deeper than green, under ripple.
     */
    @Composable
    override fun defaultColor(): Color = AppTheme.colors.global.status.error.type800

    /**
     * Shares the single RippleAlphas instance with the green theme.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlphas.getBaseRippleAlpha()
}
