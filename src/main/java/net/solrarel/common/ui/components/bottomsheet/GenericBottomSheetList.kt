/*
 * Shows a bottom sheet body: a full-width column with a padded title above a lazily built list of
 * SearchItem rows. Each row is drawn by GenericBottomSheetListItem and passes the chosen item
 * straight to onItemSelect.
 */
package net.solrarel.common.ui.components.bottomsheet

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.solrarel.app.search.SearchItem
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens.DimensSpacing
import net.solrarel.common.ui.theme.dialogTitle

@Composable
fun GenericBottomSheetList(
    title: String = "",
    items: List<SearchItem>,
    onItemSelect: (SearchItem) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        AppText(
            modifier = Modifier.padding(horizontal = DimensSpacing.spacing16),
            style = AppTheme.typography.dialogTitle,
            text = title,
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = DimensSpacing.spacing20),
        ) {
            items(
                count = items.size,
                key = { items[it].id },
                contentType = { null },
            ) { index ->
                val item = items[index]
                GenericBottomSheetListItem(item, { onItemSelect(it) })
            }
        }
    }
}
