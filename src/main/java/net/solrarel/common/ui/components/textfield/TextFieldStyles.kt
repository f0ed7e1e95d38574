package net.solrarel.common.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.JakartaFontFamily

/**
 * Never instantiated. It only groups the style presets, and it is visible only inside this module.
 */
internal abstract class TextFieldStyles {
    companion object {
        /**
         * Built on every read inside composition, so the colors follow the current AppTheme.
         * Title, subtitle and selection are always transparent.
         */
        val Default: AppTextFieldStyle
            @Composable
            get() =
                AppTextFieldStyle(
                    cursorBrush = AppTheme.colors.content.textField.main.tertiary,
                    placeholderBrush = AppTheme.colors.content.textField.hint.primary,
                    titleBrush = Color.Transparent,
                    subtitleBrush = Color.Transparent,
                    selectionBrush = Color.Transparent,
                    iconBrush = AppTheme.colors.background.mainForm.primary,
                    valueBrush = AppTheme.colors.content.textField.main.primary,
                    errorBrush = AppTheme.colors.content.textField.main.quinary,
                    successBrush = AppTheme.colors.content.textField.main.secondary,
                    titleShadowBrush = AppTheme.colors.content.textField.shadow.primary,
                    subtitleShadowBrush = AppTheme.colors.content.textField.shadow.quaternary,
                    valueShadowBrush = AppTheme.colors.content.textField.main.quinary,
                    iconShadowBrush = AppTheme.colors.content.textField.shadow.tertiary,
                    modifiers = getBaseTextFieldModifier(),
                    fontFamily = JakartaFontFamily,
                    fontWeight = FontWeight.W600,
                )

        /**
         * Error, success, value shadow and icon shadow all use the same dropdown color, so these
         * states look alike here. The weight is W500 here and W600 in Default.
         */
        val Dropdown: AppTextFieldStyle
            @Composable
            get() =
                AppTextFieldStyle(
                    cursorBrush = AppTheme.colors.content.dropdown.main.secondary,
                    placeholderBrush = AppTheme.colors.content.dropdown.hint.primary,
                    titleBrush = Color.Transparent,
                    subtitleBrush = Color.Transparent,
                    selectionBrush = Color.Transparent,
                    iconBrush = AppTheme.colors.background.mainForm.primary,
                    valueBrush = AppTheme.colors.content.dropdown.main.primary,
                    errorBrush = AppTheme.colors.content.dropdown.main.tertiary,
                    successBrush = AppTheme.colors.content.dropdown.main.tertiary,
                    titleShadowBrush = AppTheme.colors.content.dropdown.shadow.primary,
                    subtitleShadowBrush = AppTheme.colors.content.dropdown.shadow.secondary,
                    valueShadowBrush = AppTheme.colors.content.dropdown.main.tertiary,
                    iconShadowBrush = AppTheme.colors.content.dropdown.main.tertiary,
                    modifiers = getBaseTextFieldModifier(),
                    fontFamily = JakartaFontFamily,
                    fontWeight = FontWeight.W500,
                )
    }
}
