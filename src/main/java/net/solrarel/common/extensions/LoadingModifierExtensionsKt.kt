package net.solrarel.common.extensions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer

/**
 * Adds the loading shimmer while isLoading is true; otherwise the modifier is left as it is.
 */
@Composable
fun Modifier.addModifierIf(isLoading: Boolean): Modifier =
    placeholder(visible = isLoading, highlight = PlaceholderHighlight.shimmer())
