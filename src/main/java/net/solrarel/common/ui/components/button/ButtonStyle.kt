package net.solrarel.common.ui.components.button

import androidx.compose.runtime.Composable

/**
 * The button styles a layout item can name; build() gives the matching style from ButtonStyles.
 */
enum class ButtonStyle {
    BUTTON_FILLED_PRIMARY,
    BUTTON_FILLED_PRIMARY_LARGE,
    BUTTON_FILLED_DESTRUCTIVE,
    BUTTON_OUTLINED_PRIMARY;

    @Composable
    fun build(): AppButtonStyle = when (this) {
        BUTTON_FILLED_PRIMARY -> ButtonStyles.Filled.Primary
        BUTTON_FILLED_PRIMARY_LARGE -> ButtonStyles.Filled.PrimaryLarge
        BUTTON_FILLED_DESTRUCTIVE -> ButtonStyles.Filled.Destructive
        BUTTON_OUTLINED_PRIMARY -> ButtonStyles.Outlined.Primary
    }
}
