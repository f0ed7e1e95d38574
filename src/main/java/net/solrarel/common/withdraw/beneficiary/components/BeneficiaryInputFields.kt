package net.solrarel.common.withdraw.beneficiary.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.KeyboardType
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.components.textfield.AppTextFieldStyle
import net.solrarel.common.ui.components.textfield.TextFieldStyles

/*
 * The beneficiary form inputs' names for the shared text field parts.
 */

/** The default text field look. */
@Composable
internal fun TextFieldStyles.Companion.defaultTextFieldStyle(): AppTextFieldStyle = Default

/** Text field: each change goes to onTextValue, trailingIcon is drawn at the end. */
@Composable
internal fun AppTextField(
    label: String,
    text: String,
    style: AppTextFieldStyle,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    keyboardType: KeyboardType = KeyboardType.Text,
    trailingIcon: (@Composable () -> Unit)? = null,
    onTextValue: (String) -> Unit = {},
) = net.solrarel.common.ui.components.textfield.AppTextField(
    label = label,
    text = text,
    modifier = modifier,
    textFieldStyle = style,
    enabled = enabled,
    keyboardType = keyboardType,
    endIcon = trailingIcon,
    onChange = onTextValue,
)

/** Clickable icon inside a text field, tinted with tint. */
@Composable
internal fun AppTextFieldIcon(icon: IconHolder, onClick: (() -> Unit)? = null, tint: Color? = null) =
    net.solrarel.common.ui.components.textfield.AppTextFieldIcon(icon = icon, onClick = onClick, iconTint = tint)
