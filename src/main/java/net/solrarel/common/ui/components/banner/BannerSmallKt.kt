/*
 * Draws a compact, full-width banner when isVisible is set, and draws nothing otherwise. The
 * banner is a rounded row whose border and fill come from a BannerStyleAttributes palette. A
 * leading strip in the stroke colour holds the palette's icon, and the caller's content sits in a
 * padded box beside it. BannerStyles gives composable access to the information, warning and error
 * palettes, each read from BannerStyle.INSTANCE with the current composer.
 */
package net.solrarel.common.ui.components.banner

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import net.solrarel.common.extensions.loadingShimmer
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.Dimens.DimensSpacing

@Composable
public fun BannerSmall(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    bannerType: BannerStyleAttributes,
    isLoading: Boolean = false,
    content: @Composable () -> Unit,
) {
    if (isVisible) {
        // height(IntrinsicSize.Min) sizes the row to its children's minimum intrinsic height. This
        // lets the icon strip's fillMaxHeight match the content's height instead of stretching to
        // the available space.
        Row(
            modifier = Modifier
                .then(modifier)
                .height(IntrinsicSize.Min)
                .fillMaxWidth()
                .loadingShimmer(isLoading)
                .border(
                    width = DimensSpacing.spacing1,
                    color = bannerType.strokeColor,
                    shape = RoundedCornerShape(Dimens.baseItemShape2x),
                )
                .background(
                    color = bannerType.bgColor,
                    shape = RoundedCornerShape(Dimens.baseItemShape2x),
                ),
        ) {
            // Leading strip holding the icon, rounded only on the start side
            Box(
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .fillMaxHeight()
                    .background(
                        color = bannerType.strokeColor,
                        shape = RoundedCornerShape(
                            topStart = Dimens.baseItemShape2x,
                            bottomStart = Dimens.baseItemShape2x,
                        ),
                    )
                    .padding(DimensSpacing.spacing2),
            ) {
                // The icon sits centred in a strip filled with strokeColor, so it merges visually
                // with the banner's border.
                Icon(
                    modifier = Modifier
                        .align(Alignment.Center),
                    painter = bannerType.iconResId.toPainter(),
                    contentDescription = "",
                    tint = bannerType.iconSmallColor,
                )
            }
            // The caller's content gets spacing8 padding on every side and takes the rest of the
            // row after the icon strip.
            Box(
                modifier = Modifier
                    .padding(DimensSpacing.spacing8),
            ) {
                content()
            }
        }
    }
}

/**
 * The banner palettes for Kotlin callers, read from BannerStyle with the current composer.
 */
object BannerStyles {
    /**
     * Each getter is composable and calls BannerStyle.INSTANCE on every read, so it can only be
     * read during composition.
     */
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

    /**
     * This is an alias that returns the same palette as information().
     */
    @Composable
    fun info(): BannerStyleAttributes = information
}
