/*
 * Groups the colors, font family, font weight and base modifier that text fields of this package
 * receive as a single style argument.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/**
 * Focus, disabled and error states each get their own color field, and copy can vary one of them
 * while keeping the rest.
 */
data class AppTextFieldStyle(
    val textColor: Color,
    val backgroundColor: Color,
    val focusedIndicatorColor: Color,
    val unfocusedIndicatorColor: Color,
    val disabledIndicatorColor: Color,
    val cursorColor: Color,
    val disabledTextColor: Color,
    val messageTextColor: Color,
    val errorTextColor: Color,
    val borderColor: Color,
    val focusedBorderColor: Color,
    val labelTextColor: Color,
    val errorStrokeColor: Color,
    val modifier: Modifier,
    val fontFamily: FontFamily,
    val fontWeight: FontWeight
)
