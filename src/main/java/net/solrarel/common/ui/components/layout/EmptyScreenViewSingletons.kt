package net.solrarel.common.ui.components.layout

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import net.solrarel.common.ui.components.text.AppText
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.emptySearchSubtitle

// Default subtitle content of the empty screen: centered text padded on the sides and top.
internal val emptyScreenSubtitle: @Composable (String) -> Unit = {
    AppText(
        it,
        Modifier.padding(
            start = Dimens.Spacing.contentHorizontal,
            top = Dimens.Spacing.contentTop,
            end = Dimens.Spacing.contentHorizontal
        ),
        style = AppTheme.typography.emptySearchSubtitle,
        textAlign = TextAlign.Center
    )
}
