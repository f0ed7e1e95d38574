/*
 * Draws a medium banner card whose colors and header icon all come from a BannerStyleAttributes
 * value. The card is a row with a colored stripe on the left and a column holding a header (icon,
 * title, optional action icon) above a caller-supplied content slot. One interaction source feeds
 * both the card's click handling and the pressed state that sets the ripple's alpha. While
 * loading, shimmer is applied to the card, the header icon and the title.
 */
@file:Suppress("DEPRECATION_ERROR")

package net.solrarel.common.ui.components.banner

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.extensions.IsTrue
import net.solrarel.common.extensions.accessId
import net.solrarel.common.extensions.invokeIf
import net.solrarel.common.extensions.loadingShimmer
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.bannerBigTitle

/**
 * The type passed in is also handed to content so the slot can match the banner's colors;
 * isClickable controls both whether the card reacts to taps and whether pressing changes the
 * ripple.
 */
@Composable
fun BannerMedium(
    modifier: Modifier = Modifier,
    isVisible: Boolean = true,
    type: BannerStyleAttributes,
    title: String,
    titleAccessId: String = "",
    isLoading: Boolean = false,
    isClickable: Boolean = false,
    isActionIconVisible: Boolean = false,
    onActionIconClick: () -> Unit = {},
    @DrawableRes actionIconResId: Int = DrawableResourceIds.ic_x,
    onClick: () -> Unit = {},
    content: @Composable (BannerStyleAttributes) -> Unit
) {
    // Returning here drops the remembered interaction source, so a fresh one is created when the
    // banner becomes visible again.
    if (!isVisible) return

    val dimens = Dimens.DimensSpacing
    // The same source is passed to clickable below, so collectIsPressedAsState reports presses on
    // this card.
    val interactionSource = remember { MutableInteractionSource() }
    val pressedAndClickable = interactionSource.collectIsPressedAsState().value && isClickable
    // The ripple's alpha is 0.3 while the clickable card is pressed and 1 otherwise, whatever
    // alpha highlightColor had.
    val alpha = if (pressedAndClickable) 0.3f else 1f

    // One shape is shared by clip, background and border so their rounded corners line up.
    val itemShape = RoundedCornerShape(Dimens.baseItemShape2x)
    val ripple = rememberRipple(color = type.highlightColor.copy(alpha = alpha))

    // IntrinsicSize.Min gives the row a finite height, so the stripe's fillMaxHeight matches the
    // column's height.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Min)
            .loadingShimmer(isLoading)
            .clip(itemShape)
            .background(type.bgColor, itemShape)
            .border(
                width = dimens.spacing1,
                color = type.strokeColor,
                shape = itemShape
            )
            .clickable(
                interactionSource = interactionSource,
                indication = ripple,
                enabled = isClickable,
                onClick = {
                    invokeIf(isClickable) {
                        onClick()
                    }
                }
            ),
    ) {
        // Vertical accent stripe on the left edge of the banner
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(dimens.spacing6)
                .background(type.strokeColor)
        )
        // The column holds the header row and, below it, the content slot.
        Column(
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.padding(
                    start = dimens.spacing16,
                    top = dimens.spacing16,
                    end = dimens.spacing16
                ),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = toPainter(type.iconResId),
                    contentDescription = "",
                    modifier = Modifier
                        .size(dimens.spacing24)
                        .loadingShimmer(isLoading),
                    tint = type.iconMediumColor
                )
                Spacer(modifier = Modifier.width(dimens.spacing10))

                // A fixed width and at most two lines with an ellipsis keep a long title from
                // growing past that width.
                AppText(
                    text = title,
                    modifier = Modifier
                        .width(Dimens.homeBannerTitleWidth)
                        .loadingShimmer(isLoading)
                        .accessId(titleAccessId),
                    style = AppTheme.typography.bannerBigTitle.copy(
                        color = type.titleColor
                    ),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The weighted spacer fills the leftover width, pushing the action icon to the
                // row's end.
                Spacer(modifier = Modifier.weight(1f))
                // Taps on the action icon call onActionIconClick through its own clickable,
                // whether or not isClickable is set.
                isActionIconVisible.IsTrue {
                    Icon(
                        painter = painterResource(actionIconResId),
                        contentDescription = "",
                        modifier = Modifier.clickable {
                            onActionIconClick()
                        },
                        tint = type.actionIconColor
                    )
                }
            }

            // The inner padding separates the content slot from the header and from the card's
            // edges.
            Box(
                modifier = Modifier.padding(
                    start = dimens.spacing16,
                    top = dimens.spacing8,
                    end = dimens.spacing16,
                    bottom = dimens.spacing8
                ),
                contentAlignment = Alignment.TopStart
            ) {
                // The content receives the same style attributes as the banner.
                content(type)
            }
        }
    }
}
