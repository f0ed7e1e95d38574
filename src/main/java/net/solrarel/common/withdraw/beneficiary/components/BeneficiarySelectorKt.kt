/*
 * Renders a titled, bordered list of beneficiary options and reports which one the user taps.
 * BeneficiarySelector draws a divider, the title and, when there are items, a card with one row
 * per item. Each row is drawn by BeneficiarySelectOption, which uses the item's isSelected flag
 * for its background, text colour and check mark. Taps go out through onSelect with the tapped
 * item. Selection is not stored here, so the caller must pass an updated list for the highlight to
 * move.
 */
package net.solrarel.common.withdraw.beneficiary.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.material3.Icon
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape

import beneficiary.BeneficiarySelectorOptionItem

import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.ui.components.common.HorizontalDivider
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.beneficiarySelectorTitle
import net.solrarel.common.ui.theme.beneficiarySelectOption

@Composable
fun BeneficiarySelector(
    title: String,
    items: List<BeneficiarySelectorOptionItem>,
    onSelect: (BeneficiarySelectorOptionItem) -> Unit,
) {
    // Horizontal screen padding is applied once here, so the divider, the title and the card all
    // line up on the same inset.
    Column(modifier = Modifier.padding(horizontal = Dimens.DimensSpacing.screenPadding)) {

        HorizontalDivider(
            color = AppTheme.colors.palette.surface.border.enabled
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        AppText(
            text = title,
            style = AppTheme.typography.beneficiarySelectorTitle,
        )
        Spacer(modifier = Modifier.height(Dimens.DimensSpacing.spacing16))
        // With an empty list, only the divider and the title are drawn, and no empty bordered card
        // appears.
        when {
            items.isNotEmpty() -> {
                Surface(
                    shape = RoundedCornerShape(4.dp),
                    modifier = Modifier.fillMaxWidth(),
                    color = AppTheme.colors.palette.surface.selectable.background.enabled,
                    border = BorderStroke(
                        width = 1.dp,
                        color = AppTheme.colors.palette.surface.border.enabled,
                    ),
                ) {
                    Column {
                        // The divider is added before every item except the first. Three items
                        // therefore give two inner dividers, and the card's own border closes the
                        // top and bottom.
                        items.forEachIndexed { index, item ->
                            // Separate consecutive options with a divider
                            if (index > 0) {
                                HorizontalDivider(
                                    color = AppTheme.colors.palette.surface.border.enabled,
                                )
                            }
                            BeneficiarySelectOption(item = item, onSelect = onSelect)
                        }
                    }
                }
            }
        }
    }
}


/**
 * Draws one tappable row with the option's title on the left and, if it is selected, a check icon
 * on the right, spaced apart by SpaceBetween.
 */
@Composable
private fun BeneficiarySelectOption(
    item: BeneficiarySelectorOptionItem,
    onSelect: (BeneficiarySelectorOptionItem) -> Unit,
) {
    // Modifier order matters here: background and clickable come before padding, so the highlight
    // colour and the tap area cover the whole padded row, not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = if (item.isSelected) AppTheme.colors.palette.surface.selectable.background.selected else AppTheme.colors.palette.surface
                    .selectable.background.enabled,
            )
            .clickable {
                // The same item instance is handed back unchanged; this row never flips isSelected
                // itself.
                onSelect(item)
            }
            .padding(horizontal = Dimens.DimensSpacing.spacing24, vertical = Dimens.DimensSpacing.spacing16),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        AppText(
            text = item.title,
            style = AppTheme.typography.beneficiarySelectOption.copy(
                color = if (item.isSelected) AppTheme.colors
                    .palette
                    .surface.selectable.content.selected
                else AppTheme.colors
                    .palette
                    .surface.selectable.content.enabled,
            ),
        )
        // The check icon is shown only for selected items. Because contentDescription is null,
        // accessibility services skip the icon.
        if (item.isSelected) {
            Icon(
                imageVector = ImageVector.vectorResource(DrawableResourceIds.ic_check),
                tint = AppTheme.colors.palette.accent.primary,
                contentDescription = null,
            )
        }
    }
}
