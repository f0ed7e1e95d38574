/*
 * Supplies the app colours to composables. On every composition it rebuilds the core tokens,
 * component styles and AppColors for the given dark flag and app type. It then paints both system
 * bars with the primary background and provides the colours through localAppColors around a
 * MaterialTheme.
 */
package net.solrarel.common.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import net.solrarel.data.di.interceptors.AppType
import theme.Comp as ComponentStyles
import app.ui.theme.CoreTokens
import app.ui.theme.GlobalColors
import systembars.rememberSystemBarsController

/**
 * The default lambda reads the lateinit appColors, so reading the local outside a provider only
 * works after BitstampTheme has assigned it. Otherwise it throws
 * UninitializedPropertyAccessException.
 */
val localAppColors = staticCompositionLocalOf { appColors }
private lateinit var appColors: AppColors
private lateinit var core: CoreTokens
private lateinit var comp: ComponentStyles
private val global = GlobalColors()

@Composable
fun BitstampTheme(
    isDarkTheme: Boolean,
    appType: AppType,
    content: @Composable () -> Unit,
) {
    // core has to be assigned before comp, because ComponentStyles.create takes the new core
    // tokens.
    core = CoreTokens.create(global, !isDarkTheme)
    comp = ComponentStyles.create(global, core, !isDarkTheme, appType)

    appColors = AppColors(
        global = global,
        core = core,
        comp = comp,
    )

    val systemUiController = rememberSystemBarsController()
    // SideEffect runs after each successful composition, so the bar colours change only once a
    // theme switch has been applied.
    SideEffect {
        systemUiController.setStatusBarColor(
            color = core.background.primary,
        )
        systemUiController.setNavigationBarColor(
            color = core.background.primary,
        )
    }

    // Because the local is static, providing a new AppColors recomposes all of the content instead
    // of only its readers.
    CompositionLocalProvider(localAppColors provides appColors) {
        MaterialTheme(
            typography = AppTheme.typography,
            shapes = AppTheme.shapes,
            content = content,
        )
    }
}
