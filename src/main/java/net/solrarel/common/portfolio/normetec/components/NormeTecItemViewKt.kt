/*
 * Draws one selectable asset row: a checkbox, a round currency logo, and a two-column text block
 * with the name, a base balance and an optional counter balance. Every element passes the same
 * isLoading flag to shimmer, so the whole row switches loading state together. Ticking the box
 * does not change the row by itself; it reports the item and the new checked state to onItemClick,
 * and the box shows item.selected.
 */
package net.solrarel.common.portfolio.normetec.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstraintLayout
import coil.compose.AsyncImage
import coil.request.ImageRequest
import normetec.NormeTecAssetItem
import net.solrarel.common.extensions.IsNotNull
import net.solrarel.common.extensions.shimmer
import net.solrarel.common.ui.components.checkbox.AppCheckBox
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.assetSmallItemSubtitle
import net.solrarel.common.ui.theme.assetSmallItemTitle
import net.solrarel.common.ui.theme.assetSmallItemValue

/**
 * Both isLoading and horizontalPadding have defaults, so callers need only pass item and
 * onItemClick.
 */
@Composable
fun NormeTecItemView(
    isLoading: Boolean = false,
    horizontalPadding: Dp = Dimens.Spacing.spacing0,
    item: NormeTecAssetItem,
    onItemClick: (NormeTecAssetItem, Boolean) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = horizontalPadding, vertical = Dimens.Spacing.spacing8),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // checked comes only from item.selected, so the caller must supply an updated item for the
        // box to show a new state.
        AppCheckBox(
            modifier = Modifier
                .shimmer(isLoading),
            checked = item.selected,
            onCheckedChange = { onItemClick(item, it) },
        )
        Spacer(modifier = Modifier.width(Dimens.Spacing.spacing8))
        // The end padding comes before the size, so the logo is 32 square inside a slot 44 wide.
        // clip comes before shimmer, so the shimmer is also cut to the circle.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.currencyLogo)
                .crossfade(true)
                .build(),
            contentDescription = "",
            modifier = Modifier
                .padding(end = Dimens.Spacing.spacing12)
                .height(Dimens.Spacing.spacing32)
                .width(Dimens.Spacing.spacing32)
                .clip(CircleShape)
                .shimmer(isLoading),
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit,
        )
        // Because it fills width after the checkbox, spacer and logo are measured, the guideline
        // splits only the space left over.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            // valueId is attached to a composable only when the IsNotNull block emits the third
            // text.
            val (nameId, balanceId, valueId) = createRefs()
            // Splits the remaining width into two halves
            val centerGuideline = createGuidelineFromStart(0.5f)

            AppText(
                modifier = Modifier
                    .padding(bottom = Dimens.Spacing.spacingSmall)
                    .shimmer(isLoading, RoundedCornerShape(Dimens.Spacing.radiusSmall))
                    .constrainAs(nameId) {
                        // Only the end is linked, so the name is pushed against the guideline from
                        // the left; with 240 of width left over, the name ends at 120.
                        end.linkTo(centerGuideline)
                        top.linkTo(parent.top)
                    },
                text = item.name,
                style = AppTheme.typography.assetSmallItemTitle,
                maxLines = 1,
                textAlign = TextAlign.Start,
            )

            AppText(
                modifier = Modifier
                    .shimmer(isLoading, RoundedCornerShape(Dimens.Spacing.radiusSmall))
                    .constrainAs(balanceId) {
                        // The balance starts at the guideline, so with 240 of width left over it
                        // begins at 120 and fills the right column.
                        start.linkTo(centerGuideline)
                        top.linkTo(parent.top)
                    },
                text = item.balanceBaseText,
                style = AppTheme.typography.assetSmallItemSubtitle,
                maxLines = 1,
                textAlign = TextAlign.Start,
            )

            // The counter balance is shown through the IsNotNull block, which gives it the value
            // to use as its text.
            item.counterBalance.IsNotNull { value ->
                AppText(
                    modifier = Modifier
                        .shimmer(isLoading)
                        .padding(bottom = Dimens.Spacing.spacingSmall)
                        .constrainAs(valueId) {
                            // The value sits below the name, so they stack in the left column.
                            end.linkTo(centerGuideline)
                            // The name's bottom padding comes before its constrainAs, so that
                            // padding becomes the gap above this value.
                            top.linkTo(nameId.bottom)
                        },
                    text = value,
                    style = AppTheme.typography.assetSmallItemValue,
                    maxLines = 1,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
