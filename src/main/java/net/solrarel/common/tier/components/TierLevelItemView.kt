/*
 * Draws one tier level entry as a full-width row, with the title and description stacked on the
 * left and the value and an optional info line stacked on the right. A divider is added below the
 * row when the item asks for one. A weighted spacer between the two columns pushes the right
 * column against the end edge. Every text gets loadingPlaceholder with the same isLoading flag, so
 * the whole entry switches between placeholder and content at once. The composable holds no state,
 * and everything it shows comes from the TierLevelItem passed in.
 */
package net.solrarel.common.tier.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.extensions.loadingPlaceholder
import net.solrarel.common.ui.components.common.HorizontalDivider
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.accountStatusDescription
import net.solrarel.common.ui.theme.accountStatusListItemSubvalue
import net.solrarel.common.ui.theme.accountStatusListItemValue
import net.solrarel.common.ui.theme.accountStatusListItemTitle
import app.tier.TierLevelItem

@Composable
fun TierLevelItemView(
    isLoading: Boolean,
    item: TierLevelItem,
) {
    val typography = AppTheme.typography
    val spacing = Dimens.DimensSpacing
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppTheme.colors.background.surface.primary)
            .padding(horizontal = spacing.spacing20, vertical = spacing.spacing4),
    ) {
        // The row has a fixed height and centres both columns vertically, so a right column
        // holding only the value sits level with the middle of the left column.
        Row(
            modifier = Modifier.height(Dimens.listItemHeight),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column {
                // Each text is capped at one line, so a long title or value cannot wrap and make
                // its column taller than the fixed row.
                AppText(
                    text = item.title,
                    modifier = Modifier.loadingPlaceholder(isLoading),
                    style = typography.accountStatusListItemTitle,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )
                Spacer(modifier = Modifier.height(spacing.spacing6))
                AppText(
                    text = item.description,
                    modifier = Modifier.loadingPlaceholder(isLoading),
                    style = typography.accountStatusDescription,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )
            }
            // This spacer takes all the width left after both columns are measured, which places
            // the value column against the end padding.
            Spacer(modifier = Modifier.weight(1f))
            Column(
                horizontalAlignment = Alignment.End,
            ) {
                AppText(
                    text = item.value,
                    modifier = Modifier.loadingPlaceholder(isLoading),
                    style = typography.accountStatusListItemValue,
                    maxLines = 1,
                    textAlign = TextAlign.End,
                )
                // When info is null, neither the spacer nor the sub-value is emitted, and the
                // value is left alone in the right column.
                item.info?.let {
                    Spacer(modifier = Modifier.height(spacing.spacing6))
                    AppText(
                        text = it,
                        modifier = Modifier.loadingPlaceholder(isLoading),
                        style = typography.accountStatusListItemSubvalue,
                        maxLines = 1,
                        textAlign = TextAlign.End,
                    )
                }
            }
        }

        // The divider sits inside the padded column, so it is inset by the same horizontal padding
        // as the texts and kept apart from the row by its own top padding.
        if (item.hasDivider) {
            HorizontalDivider(
                modifier = Modifier.padding(top = spacing.spacing4),
                color = AppTheme.colors.border.surface.primary,
            )
        }
    }
}
