/*
 * Renders one SearchItem as a clickable row in a bottom-sheet list: an optional round logo, a text
 * column with title and subtitle, and a trailing check mark. The item's selection flag drives both
 * the highlighted background and the check, so the two always agree. A click passes the same item
 * back to the caller through onItemClick, and the row keeps no state of its own. Private extension
 * properties at the end map SearchItem fields onto the names the layout reads.
 */
package net.solrarel.common.ui.components.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import coil.compose.AsyncImage
import coil.request.ImageRequest
import net.solrarel.app.search.SearchItem
import net.solrarel.common.extensions.IsNotNull
import net.solrarel.common.extensions.IsTrue
import net.solrarel.common.extensions.withOptionalTag
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.genericSearchSubtitle
import net.solrarel.common.ui.theme.genericSearchTitle

@Composable
fun GenericBottomSheetListItem(
    item: SearchItem,
    onItemClick: (SearchItem) -> Unit
) {
    // The outer Box applies the spacing20 side inset outside the clip, so the highlight and the
    // click ripple stop short of the sheet's edges.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.spacing20)
    ) {
        // Modifier order matters here: clip comes before background and clickable, so both the
        // selected colour and the ripple get rounded corners. Clickable comes before the inner
        // padding, so the whole padded area takes touches. Unselected rows stay transparent.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimens.itemCornerRadius))
                .background(
                    if (item.selected) AppTheme.colors.surface.item.selected else Color.Transparent
                )
                .clickable { onItemClick(item) }
                .padding(
                    horizontal = Dimens.DimensSpacing.spacing12,
                    vertical = Dimens.DimensSpacing.spacing16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            IsNotNull(item.icon) {
                // Coil loads the logo URL asynchronously with a crossfade. The end padding comes
                // before the size and clip, so the gap to the text lies outside the cropped
                // iconSize circle.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.icon)
                        .crossfade(true)
                        .build(),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = Dimens.DimensSpacing.spacing12)
                        .height(Dimens.iconSize)
                        .width(Dimens.iconSize)
                        .clip(CircleShape),
                    contentScale = ContentScale.Crop
                )
            }
            // weight(1f) gives the text column whatever width the logo and check leave, which
            // pushes the check to the trailing edge even when the text is short.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                IsNotNull(item.title) {
                    // Only the title receives the optional tag; the subtitle gets none.
                    AppText(
                        text = item.title,
                        modifier = Modifier
                            .withOptionalTag(item.tag),
                        style = AppTheme.typography.genericSearchTitle
                    )
                }
                IsNotNull(item.subtitle) {
                    AppText(
                        text = item.subtitle,
                        style = AppTheme.typography.genericSearchSubtitle
                    )
                }
            }
            // Trailing marker for the selected item
            IsTrue(item.selected) {
                // A null contentDescription marks the check as decorative, so accessibility
                // services skip it.
                Icon(
                    imageVector = Icons.Filled.Check,
                    contentDescription = null
                )
            }
        }
    }
}

/**
 * Read twice per row, by the background colour and by the trailing check.
 */
private val SearchItem.selected: Boolean
    get() = isSelected

/**
 * The url of the item's round logo, if it has one.
 */
private val SearchItem.icon: String?
    get() = logoUrl

/**
 * The tag UI tests find the item's title by: its content description, if it has one.
 */
private val SearchItem.tag: String?
    get() = contentDescription
