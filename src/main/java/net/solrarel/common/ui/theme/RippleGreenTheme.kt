@file:Suppress("DEPRECATION_ERROR")

package net.solrarel.common.ui.theme

import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Custom ripple used in the app. Stateless singleton; both overrides read from the theme on every
 * call.
 */
object RippleGreenTheme : RippleTheme {
    /**
     * Green reads the success palette, while RippleRedTheme reads the error palette.
     */
    @Composable
    override fun defaultColor(): Color = AppTheme.colors.global.status.success.type800

    /**
     * Returns the same alpha instance as RippleRedTheme, so changing RippleAlphas changes both
     * ripples.
     */
    @Composable
    override fun rippleAlpha(): RippleAlpha = RippleAlphas.getBaseRippleAlpha()
}
