/*
 * Builds a themed Material 3 text field for Compose from an AppTextFieldStyle, which supplies its
 * colors, font and extra modifier. AppTextField wraps TextField and tracks focus through its own
 * interaction source to pick the border color. It draws an optional message as a sibling below the
 * field. AppTextFieldIcon builds icons for the startIcon and endIcon slots. baseTextFieldModifier
 * draws the rounded border, and BaseTextFieldModifier gives a fixed height and a clip with the
 * same corner radius.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens
import net.solrarel.common.ui.theme.description

@Composable
fun AppTextField(
    label: String,
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    message: String? = null,
    textFieldStyle: AppTextFieldStyle,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    slimBorder: Boolean = false,
    maxLines: Int = 1,
    isError: Boolean = false,
    keyboardType: KeyboardType = KeyboardType.Text,
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Default,
    startIcon: (@Composable () -> Unit)? = null,
    endIcon: (@Composable () -> Unit)? = null,
    onChange: (String) -> Unit = {},
) {
    // Remembered so the same source survives recomposition; because TextField reports its focus
    // events into it, isFocused follows the field's real focus.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Error takes priority over this: the border uses the error stroke if isError, else the
    // focused color, else the normal border color.
    val stateBorderColor = if (isFocused) {
        textFieldStyle.focusedBorderColor
    } else textFieldStyle.borderColor

    // The caller's modifier comes first, then the style's modifier, and the border is added last
    // with the color chosen above.
    val finalBoxModifier = modifier.then(textFieldStyle.modifier).baseTextFieldModifier(
        color = if (isError) textFieldStyle.errorStrokeColor else stateBorderColor,
        slimBorder = slimBorder,
    )

    // isLoading disables the field, so the disabled text and indicator colors apply; the disabled
    // container keeps the normal background, so the box itself does not change color.
    TextField(
        modifier = finalBoxModifier,
        value = text,
        onValueChange = { onChange(it) },
        enabled = enabled && !isLoading,
        textStyle = TextStyle(
            fontWeight = textFieldStyle.fontWeight,
            fontFamily = textFieldStyle.fontFamily,
        ),
        singleLine = singleLine,
        visualTransformation = if (keyboardType == KeyboardType.Password) {
            // Masking depends only on keyboardType being Password, and nothing here lets the user
            // reveal the text.
            PasswordVisualTransformation()
        } else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
            capitalization = capitalization,
            keyboardType = keyboardType,
            imeAction = imeAction,
        ),
        label = {
            AppTextFieldLabel(
                text = label,
                color = textFieldStyle.labelTextColor,
                fontFamily = textFieldStyle.fontFamily,
            )
        },
        leadingIcon = startIcon,
        trailingIcon = endIcon,
        maxLines = maxLines,
        interactionSource = interactionSource,
        shape = RoundedCornerShape(Dimens.textFieldRoundCorner),
        colors = TextFieldDefaults.colors(
            focusedTextColor = textFieldStyle.textColor,
            unfocusedTextColor = textFieldStyle.textColor,
            disabledTextColor = textFieldStyle.disabledTextColor,
            focusedContainerColor = textFieldStyle.backgroundColor,
            unfocusedContainerColor = textFieldStyle.backgroundColor,
            disabledContainerColor = textFieldStyle.backgroundColor,
            cursorColor = textFieldStyle.cursorColor,
            focusedIndicatorColor = textFieldStyle.focusedIndicatorColor,
            unfocusedIndicatorColor = textFieldStyle.unfocusedIndicatorColor,
            disabledIndicatorColor = textFieldStyle.disabledIndicatorColor,
        ),
    )

    // The message is drawn below the field, not as its supporting text
    if (message != null) {
        // Emitted after TextField rather than inside it, so where it lands depends on the caller's
        // layout; it uses the error color only when isError is set.
        AppTextFieldMessageText(
            message,
            if (isError) textFieldStyle.errorTextColor else textFieldStyle.messageTextColor,
            textFieldStyle.fontFamily,
        )
    }
}

@Composable
fun AppTextFieldIcon(
    icon: IconHolder,
    onClick: (() -> Unit)? = null,
    iconTint: Color? = null,
) {
    // Remembered per icon so the clickable keeps one interaction source across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    // The clickable is always attached, but with a null onClick it has no indication and does
    // nothing when tapped. The tint falls back to the theme's primary icon color when iconTint is
    // null.
    Icon(
        imageVector = ImageVector.vectorResource(id = icon.iconRes),
        contentDescription = icon.contentDescription,
        modifier = Modifier
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = if (onClick != null) LocalIndication.current else null,
                onClick = { onClick?.invoke() },
            )
            .padding(8.dp),
        tint = iconTint ?: AppTheme.colors.content.icon.primary,
    )
}

@Composable
private fun AppTextFieldLabel(
    text: String,
    color: Color,
    fontFamily: FontFamily?,
) {
    // A null fontFamily is passed through, so Text keeps its default font.
    Text(
        text = text,
        color = color,
        fontFamily = fontFamily,
    )
}

@Composable
private fun AppTextFieldMessageText(
    text: String,
    color: Color,
    fontFamily: FontFamily?,
) {
    // The 8.dp top padding separates the message from the field above it, and the text uses the
    // theme's description style.
    Text(
        text = text,
        color = color,
        fontFamily = fontFamily,
        style = AppTheme.typography.description,
        modifier = Modifier.padding(top = 8.dp),
    )
}

/**
 * Uses the same corner radius as the TextField shape, so the border follows the field's rounded
 * outline; slimBorder only picks the thinner width.
 */
fun Modifier.baseTextFieldModifier(
    color: Color,
    slimBorder: Boolean,
): Modifier {
    return border(
        width = if (slimBorder) {
            Dimens.textFieldBorderSlim
        } else {
            Dimens.textFieldBorder
        },
        color = color,
        shape = RoundedCornerShape(Dimens.textFieldRoundCorner),
    )
}

/**
 * Clips with the same radius as the border and field shape, so content does not draw outside the
 * rounded corners.
 */
val BaseTextFieldModifier = Modifier
    .height(Dimens.textFieldHeight)
    .clip(RoundedCornerShape(Dimens.textFieldRoundCorner))
