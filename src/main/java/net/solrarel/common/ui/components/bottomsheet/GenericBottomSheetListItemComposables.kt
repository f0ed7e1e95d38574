/*
 * Holds one reusable composable that draws a check-mark icon tinted with the theme's primary icon
 * color.
 */
package net.solrarel.common.ui.components.bottomsheet

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.extensions.toPainter
import net.solrarel.common.ui.theme.AppTheme

internal object GenericBottomSheetListItemComposables {
    @JvmField
    val lambda1 = composableLambdaInstance(
        2038747739,
        false,
    ) @Composable {
        // The empty content description gives the icon no spoken label for accessibility services.
        Icon(
            painter = DrawableResourceIds.ic_check.toPainter(),
            contentDescription = "",
            tint = AppTheme.colors.semantic.icon.primary,
        )
    }
}
