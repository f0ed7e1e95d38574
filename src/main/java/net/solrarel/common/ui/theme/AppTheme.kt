package net.solrarel.common.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * Single shared instance. Its getters return theme values for the current composition.
 */
object AppTheme {
    /**
     * Colors are looked up through the composition with localAppColors, unlike shapes, which are
     * a fixed value.
     */
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = localAppColors.current

    val shapes: Shapes
        @Composable
        @ReadOnlyComposable
        get() = AppShapes.shapes

    val typography: Typography
        @Composable
        @ReadOnlyComposable
        get() = MaterialTheme.typography
}
