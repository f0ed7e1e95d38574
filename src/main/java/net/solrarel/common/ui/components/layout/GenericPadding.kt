package net.solrarel.common.ui.components.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every side defaults to 0.dp, so only the sides given add space.
 */
data class GenericPadding(
    val start: Dp = 0.dp,
    val top: Dp = 0.dp,
    val end: Dp = 0.dp,
    val bottom: Dp = 0.dp
) {
    companion object {
        /**
         * No space on any side; the padding Java callers get, as they cannot use the defaults.
         */
        @JvmField
        val NONE = GenericPadding()
    }
}
