package net.solrarel.common.ui.theme

import app.ui.theme.ComponentStyles
import app.ui.theme.CoreTokens
import app.ui.theme.GlobalColors

/**
 * Bundles the three token sets that localAppColors hands down the composition.
 */
data class AppColors(
    val global: GlobalColors,
    val core: CoreTokens,
    val comp: ComponentStyles,
)
