/*
 * Provides two ready-made AppTextFieldStyle presets, one for plain text fields and one for
 * dropdowns, as composable getters on a companion object. Each read builds a fresh style from the
 * current AppTheme colors, so the getters can only be read inside a composition and pick up theme
 * changes on recomposition. Both presets share the base modifier, the font family, the label
 * color, and fully transparent background and indicator colors. They differ only in which theme
 * color group they read and in font weight.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.JakartaFontFamily

internal abstract class TextFieldStyles {
    companion object {
        /**
         * Colors come from the textField group. The quinary main color serves for both the error
         * text and the error stroke, and text uses weight W600.
         */
        val Default: AppTextFieldStyle
            @Composable
            get() =
                AppTextFieldStyle(
                    textColor = AppTheme.colors.content.textField.main.primary,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = AppTheme.colors.content.textField.main.tertiary,
                    disabledTextColor = AppTheme.colors.content.textField.hint.primary,
                    messageTextColor = AppTheme.colors.content.textField.main.secondary,
                    errorTextColor = AppTheme.colors.content.textField.main.quinary,
                    borderColor = AppTheme.colors.content.textField.shadow.primary,
                    focusedBorderColor = AppTheme.colors.content.textField.shadow.quaternary,
                    labelTextColor = AppTheme.colors.background.mainForm.primary,
                    errorStrokeColor = AppTheme.colors.content.textField.main.quinary,
                    modifier = BaseTextFieldModifier,
                    fontFamily = JakartaFontFamily,
                    fontWeight = FontWeight.W600,
                )

        /**
         * Colors come from the dropdown group. The tertiary main color serves for message text,
         * error text and error stroke alike, so messages and errors share one color, and text uses
         * the lighter W500.
         */
        val Dropdown: AppTextFieldStyle
            @Composable
            get() =
                AppTextFieldStyle(
                    textColor = AppTheme.colors.content.dropdown.main.primary,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    cursorColor = AppTheme.colors.content.dropdown.main.secondary,
                    disabledTextColor = AppTheme.colors.content.dropdown.hint.primary,
                    messageTextColor = AppTheme.colors.content.dropdown.main.tertiary,
                    errorTextColor = AppTheme.colors.content.dropdown.main.tertiary,
                    borderColor = AppTheme.colors.content.dropdown.shadow.primary,
                    focusedBorderColor = AppTheme.colors.content.dropdown.shadow.secondary,
                    labelTextColor = AppTheme.colors.background.mainForm.primary,
                    errorStrokeColor = AppTheme.colors.content.dropdown.main.tertiary,
                    modifier = BaseTextFieldModifier,
                    fontFamily = JakartaFontFamily,
                    fontWeight = FontWeight.W500,
                )
    }
}
