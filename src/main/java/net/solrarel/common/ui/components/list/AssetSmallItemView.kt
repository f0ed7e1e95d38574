/*
 * Draws one tappable asset row: a round 32dp image loaded with Coil, followed by a
 * ConstraintLayout that splits the remaining width at its midpoint. The detail and trailing texts
 * sit left of that midpoint, held by their end edges, while the title and value sit right of it,
 * held by their start edges. The caller owns the item and the click handler, and the row only
 * hands the same item back on tap. isLoading turns on loading placeholders for the image, title
 * and detail only.
 */
package net.solrarel.common.ui.components.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import net.solrarel.common.extensions.IsNotNull
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.extensions.setTestTag
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.assetSmallItemSubtitle
import net.solrarel.common.ui.theme.assetSmallItemSubvalue
import net.solrarel.common.ui.theme.assetSmallItemTitle
import net.solrarel.common.ui.theme.assetSmallItemValue

/**
 * Only item and onItemClick are required, and onItemClick always receives the exact item this row
 * was built from.
 */
@Composable
fun AssetSmallItemView(
    isLoading: Boolean = false,
    horizontalPadding: Dp = Dimens.Spacing.spacing0,
    item: ListItemContent,
    onItemClick: (ListItemContent) -> Unit,
) {
    // clickable comes before padding in the chain, so the tap area and ripple cover the padding
    // too, not just the content inside it.
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clickable { onItemClick.invoke(item) }
                .padding(
                    horizontal = horizontalPadding,
                    vertical = Dimens.Spacing.spacing8,
                ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The image request takes item.badgeText as its data. The end padding is applied before
        // the size, so the picture stays 32 by 32 and the 12dp gap adds to it, 44dp in all. The
        // clip comes after the size, so only the 32dp square is rounded.
        AsyncImage(
            model =
                ImageRequest
                    .Builder(LocalContext.current)
                    .data(item.badgeText)
                    .crossfade(true)
                    .build(),
            contentDescription = "",
            modifier =
                Modifier
                    .padding(end = Dimens.Spacing.spacing12)
                    .height(Dimens.Spacing.spacing32)
                    .width(Dimens.Spacing.spacing32)
                    .clip(CircleShape)
                    .loadingPlaceholder(isLoading),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        // Two columns split at the center guideline: title/value and detail/subvalue
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth(),
        ) {
            // valueRef and subValueRef are only bound below when their text is present.
            val (titleRef, detailRef, valueRef, subValueRef) = createRefs()
            // The guideline sits at half the layout's own width, not the row's. If 284dp is left
            // after the image, it falls at 142dp.
            val centerGuideline = createGuidelineFromStart(0.5f)

            // Padding comes before the placeholder, so the placeholder covers the text but not the
            // 2dp gap under it. That gap still counts toward titleRef's bottom.
            AppText(
                text = item.title,
                modifier =
                    Modifier
                        .padding(bottom = Dimens.Spacing.spacing2)
                        .loadingPlaceholder(isLoading = isLoading, shape = RoundedCornerShape(Dimens.Spacing.spacing40))
                        .constrainAs(titleRef) {
                            // Held only at its start, the title grows rightward from the midpoint
                            // and ellipsizes on one line.
                            start.linkTo(centerGuideline)
                            top.linkTo(parent.top)
                        }.setTestTag(item.supportingText),
                style = AppTheme.typography.assetSmallItemTitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            AppText(
                text = item.detail,
                modifier =
                    Modifier
                        .loadingPlaceholder(isLoading = isLoading, shape = RoundedCornerShape(Dimens.Spacing.spacing40))
                        .constrainAs(detailRef) {
                            // Held only at its end, the detail grows leftward from the midpoint.
                            end.linkTo(centerGuideline)
                            top.linkTo(parent.top)
                        }.setTestTag(item.leadingText),
                style = AppTheme.typography.assetSmallItemSubtitle,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )

            // Value and subvalue sit below title and detail, which are pinned to the top. When
            // both value and subvalue are null, the row height comes from the top texts alone.
            item.value.IsNotNull { valueText ->
                AppText(
                    text = valueText,
                    modifier =
                        Modifier
                            .padding(bottom = Dimens.Spacing.spacing2)
                            .constrainAs(valueRef) {
                                // The value lines up with the title's start edge and sits 2dp
                                // below the title text, because titleRef's bottom includes the
                                // title's padding.
                                start.linkTo(centerGuideline)
                                top.linkTo(titleRef.bottom)
                            },
                    style = AppTheme.typography.assetSmallItemValue,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }

            item.trailingText.IsNotNull { trailingText ->
                AppText(
                    text = trailingText,
                    modifier =
                        Modifier.constrainAs(subValueRef) {
                            end.linkTo(centerGuideline)
                            // The detail has no bottom padding, so the subvalue sits flush under
                            // it. Its color comes from item.getIconColor, or the primary text
                            // color when that returns null.
                            top.linkTo(detailRef.bottom)
                        },
                    style =
                        AppTheme.typography.assetSmallItemSubvalue.copy(
                            color = item.getIconColor(currentComposer, 0) ?: AppTheme.colors.content.text.primary,
                        ),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
    }
}
