/*
 * Wraps AppText with a clickable applied after the caller's modifier, so the whole text is one tap
 * target with default style.
 */
package net.solrarel.common.ui.components.text

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Text that runs onClick when tapped.
 */
@Composable
fun ClickableAppText(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
) {
    AppText(text = text, modifier = modifier.clickable(onClick = onClick))
}
