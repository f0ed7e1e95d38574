/*
 * Wraps AppTextField as a password input with a trailing eye icon that switches the keyboard type
 * between Password and Text. That keyboard type is the only state this function owns. It is
 * remembered across recompositions but starts again at Password when the field leaves and
 * re-enters composition. Every other parameter is passed straight through to AppTextField
 * unchanged.
 */
package net.solrarel.common.ui.components.textfield

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.theme.AppTheme

@Composable
fun AppTextFieldPassword(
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
    capitalization: KeyboardCapitalization = KeyboardCapitalization.None,
    imeAction: ImeAction = ImeAction.Default,
    startIcon: @Composable (() -> Unit)? = null,
    onChange: (String) -> Unit = {},
) {
    // Starts hidden as Password. Writing this state recomposes the field, passing the new
    // keyboardType to AppTextField and redrawing the end icon to match it.
    var keyboardType by remember { mutableStateOf(KeyboardType.Password) }
    AppTextField(
        label = label,
        text = text,
        modifier = modifier,
        isLoading = isLoading,
        message = message,
        textFieldStyle = textFieldStyle,
        enabled = enabled,
        singleLine = singleLine,
        slimBorder = slimBorder,
        maxLines = maxLines,
        isError = isError,
        keyboardType = keyboardType,
        capitalization = capitalization,
        imeAction = imeAction,
        startIcon = startIcon,
        endIcon = {
            AppTextFieldIcon(
                icon = IconHolder(
                    iconRes = if (keyboardType == KeyboardType.Text) {
                        // This icon is shown only while the input is visible as Text, so it
                        // signals that a tap will hide the input again.
                        DrawableResourceIds.ic_eye_glare_off
                    } else {
                        // Password, and any type other than Text, lands here and shows the plain
                        // eye icon.
                        DrawableResourceIds.ic_eye_glare
                    },
                    tint = AppTheme.colors.content.textField.shadow.primary
                ),
                onClick = {
                    // Switches between hidden (Password) and visible (Text) input
                    keyboardType = when (keyboardType) {
                        KeyboardType.Password -> KeyboardType.Text
                        // Since the state starts at Password and only these two branches change
                        // it, the else branch is never reached from this toggle and just keeps the
                        // current value.
                        KeyboardType.Text -> KeyboardType.Password
                        else -> keyboardType
                    }
                }
            )
        },
        onChange = onChange
    )
}
