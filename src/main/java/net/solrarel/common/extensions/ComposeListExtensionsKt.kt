package net.solrarel.common.extensions

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The string of a resource id, e.g. stringResource(resource = R.string.convert_dust_title).
 */
@Composable
fun stringResource(@StringRes resource: Int): String = androidx.compose.ui.res.stringResource(resource)

/**
 * Adds one list item of shimmering rows that stands in for content still loading.
 */
fun LazyListScope.addPlaceholderItem(rows: Int = 4) {
    item {
        Column {
            repeat(rows) {
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(40.dp)
                        .shimmer(true),
                )
                Spacer(modifier = Modifier.height(8.dp))
            }
        }
    }
}
