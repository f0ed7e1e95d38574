package net.solrarel.common.ui.components.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * The banner palettes for Kotlin callers, read from BannerStyle with the current composer.
 */
object BannerStyles {
    val information: BannerStyleAttributes
        @Composable
        get() = BannerStyle.INSTANCE.information(currentComposer, 0)

    val warning: BannerStyleAttributes
        @Composable
        get() = BannerStyle.INSTANCE.warning(currentComposer, 0)

    val error: BannerStyleAttributes
        @Composable
        get() = BannerStyle.INSTANCE.error(currentComposer, 0)

    @Composable
    fun information(): BannerStyleAttributes = information

    @Composable
    fun info(): BannerStyleAttributes = information
}
