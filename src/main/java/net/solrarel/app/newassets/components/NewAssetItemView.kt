/*
 * Draws one list row for a NewAssetItem: a circular icon loaded with Coil, the item's name above
 * its code, and a favourite toggle button, followed by a spacer and a divider. The composable
 * keeps no state of its own; it reads item and isLoading and reports taps through the two
 * callbacks, each of which receives the same item. isLoading is passed to addModifierIf on the
 * icon, both texts and the button, so whatever that modifier does follows one flag across the
 * whole row.
 */
package net.solrarel.app.newassets.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import net.solrarel.app.R
import net.solrarel.app.newassets.NewAssetItem
import net.solrarel.common.extensions.addModifierIf
import net.solrarel.common.ui.components.button.AppIconButton
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.itemSubtitle
import net.solrarel.common.ui.theme.itemTitle

@Composable
fun NewAssetItemView(
    isLoading: Boolean,
    item: NewAssetItem,
    onItemClick: (NewAssetItem) -> Unit,
    onFavoriteClick: (NewAssetItem) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        // The row is clipped before clickable, so the click indication is drawn within the rounded
        // corners.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimens.cornerRadius))
                .background(Color.Transparent)
                .clickable { onItemClick(item) },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Padding sits before the size and the clip, so the circle is exactly listItemIconSize
            // and the end spacing lies outside it.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.iconUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = "",
                modifier = Modifier
                    .padding(end = Dimens.Spacing.spacing4)
                    .height(Dimens.listItemIconSize)
                    .width(Dimens.listItemIconSize)
                    .clip(CircleShape)
                    .addModifierIf(isLoading),
                contentScale = ContentScale.Crop,
            )

            // weight(1f) gives the texts all the width left after the icon and the button, which
            // pushes the button to the row's end.
            Column(
                modifier = Modifier.weight(1f),
            ) {
                // The bottom padding separates the name from the code line beneath it.
                AppText(
                    text = item.name,
                    modifier = Modifier
                        .padding(bottom = Dimens.Spacing.spacing8)
                        .addModifierIf(isLoading),
                    style = AppTheme.typography.itemTitle,
                )

                AppText(
                    text = item.code,
                    modifier = Modifier.addModifierIf(isLoading),
                    style = AppTheme.typography.itemSubtitle,
                )
            }

            // The corner radius equals the button's side length, so both the clip and the shape
            // come out fully round; isFavorite selects the background and the icon colour
            // together, giving the active pair when true and the inactive pair when false.
            AppIconButton(
                modifier = Modifier
                    .size(Dimens.Spacing.iconButtonSize)
                    .clip(RoundedCornerShape(Dimens.Spacing.iconButtonSize))
                    .addModifierIf(isLoading),
                shape = RoundedCornerShape(Dimens.Spacing.iconButtonSize),
                backgroundColor = if (item.isFavorite) {
                    colorResource(R.color.favorite_bg_active_color)
                } else {
                    colorResource(R.color.favorite_bg_inactive_color)
                },
                icon = R.drawable.ic_favorite,
                iconColor = if (item.isFavorite) {
                    colorResource(R.color.favorite_active_color)
                } else {
                    colorResource(R.color.favorite_inactive_color)
                },
                onClick = {
                    onFavoriteClick(item)
                },
            )
        }
    }

    // The Spacer and the divider are outside the Column, so they are emitted as separate children
    // into whatever layout calls this composable.
    Spacer(modifier = Modifier.height(Dimens.Spacing.itemSpacing))

    // The vertical padding adds spacing above and below the line, beyond the Spacer.
    HorizontalDivider(
        modifier = Modifier.padding(vertical = Dimens.Spacing.spacing4),
        thickness = Dimens.dividerThickness,
        color = AppTheme.colors.border.divider.primary,
    )
}
