/*
 * Draws one notification setup entry as a rounded card: a tinted icon box on the left, then a
 * header row with the title and a date-time, then a description below. All text comes from string
 * resource ids on the item. Colors, typography, sizes and spacing come from the app theme and
 * shared dimension constants.
 */
package net.solrarel.common.notificationsetup.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource

import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.listTitle
import net.solrarel.common.ui.theme.listDescription
import app.notification.NotificationSetupItem

/**
 * Has no state of its own; every visible value is read from the item passed in.
 */
@Composable
internal fun NotificationSetupItemView(item: NotificationSetupItem) {
    // Background comes before padding, so the rounded resting-color fill spans the full width
    // while the content is inset horizontally by spacing10.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                AppTheme.colors.backgroundLevels.backgroundResting.any,
                shape = RoundedCornerShape(Dimens.baseItemCornerRadius),
            )
            .padding(
                horizontal = Dimens.DimensSpacing.spacing10,
            )
    ) {
        // Vertical padding sits on this row, not on the outer column, so the gap surrounds the
        // icon and text inside the card.
        Row(
            modifier = Modifier
                .padding(
                    vertical = Dimens.DimensSpacing.spacing2,
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Modifier order matters here: end padding separates the icon from the text, the size
            // fixes a square box, the background draws the translucent rounded fill, and the last
            // padding insets the tinted image inside that box by spacing2.
            Icon(
                painter = item.imageResId.toPainter(),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = Dimens.DimensSpacing.spacing10)
                    .height(Dimens.notificationItemIconSize)
                    .width(Dimens.notificationItemIconSize)
                    .background(
                        AppTheme.colors.onCanvas.elevations.translucent,
                        shape = RoundedCornerShape(Dimens.baseItemCornerRadius),
                    )
                    .clip(shape = RoundedCornerShape(Dimens.baseItemCornerRadius))
                    .padding(Dimens.DimensSpacing.spacing2),
                tint = AppTheme.colors.onCanvas.elevations.any,
            )
            // Weight 1f gives this column all the width left after the fixed-size icon, so long
            // text stays within the card instead of widening the row.
            Column(
                modifier = Modifier
                    .weight(1f),
            ) {
                // SpaceBetween puts the title at the start of the full-width row and the date-time
                // at its far end.
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                    AppText(
                        stringResource(item.titleResId),
                        style = AppTheme.typography.listTitle,
                    )
                    AppText(
                        stringResource(item.dateTimeResId),
                        style = AppTheme.typography.listDescription,
                    )
                }
                // Uses the same style as the date-time, and its end padding adds spacing10 beyond
                // the card's own right inset.
                AppText(
                    stringResource(item.descriptionResId),
                    modifier = Modifier.padding(
                        top = Dimens.DimensSpacing.spacing4,
                        end = Dimens.DimensSpacing.spacing10,
                    ),
                    style = AppTheme.typography.listDescription,
                )
            }
        }
    }
}
