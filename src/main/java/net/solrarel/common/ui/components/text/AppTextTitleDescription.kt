package net.solrarel.common.ui.components.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.dialogSubtitle
import net.solrarel.common.ui.theme.dialogTitle

/**
 * A screen's headline, in the primary text colour.
 */
@Composable
fun AppTextTitle(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.dialogTitle,
) {
    AppText(text = text, modifier = modifier, style = style)
}

/**
 * The explanatory text under a headline, in the tertiary text colour unless style says otherwise.
 */
@Composable
fun AppTextDescription(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = AppTheme.typography.dialogSubtitle,
) {
    AppText(text = text, modifier = modifier, style = style)
}
