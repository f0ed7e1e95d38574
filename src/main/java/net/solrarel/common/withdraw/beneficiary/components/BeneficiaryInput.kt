/*
 * Three composables wrap AppTextField in the same full-width, horizontally padded layout for
 * beneficiary form fields. One is an editable text field that passes each edit up. The other two
 * disable the field and make the whole row clickable, so the caller opens its own picker and then
 * passes the chosen value back in as text. No state is kept here, because the caller owns every
 * displayed value.
 */
package net.solrarel.common.withdraw.beneficiary.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import net.solrarel.common.DrawableResourceIds
import net.solrarel.common.ui.components.common.IconHolder
import net.solrarel.common.ui.components.textfield.AppTextField
import net.solrarel.common.ui.components.textfield.AppTextFieldIcon
import net.solrarel.common.ui.components.textfield.TextFieldStyles
import net.solrarel.common.ui.theme.AppTheme
import net.solrarel.common.ui.theme.Dimens

@Composable
fun BeneficiaryTextInput(
    label: String,
    text: String,
    onTextValue: (String) -> Unit,
) {
    // Every edit is forwarded unchanged, and the caller decides whether to store it into text.
    AppTextField(
        label = label,
        text = text,
        style = TextFieldStyles.defaultTextFieldStyle(),
        keyboardType = KeyboardType.Text,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.horizontalPadding),
        onTextValue = { onTextValue(it) },
    )
}

@Composable
fun BeneficiaryDropdown(
    text: String,
    label: String,
    onClick: () -> Unit,
) {
    // Setting enabled to false means the field cannot be typed into, so the clickable modifier
    // handles taps. The text colour is set to the primary colour rather than the default style's
    // colour.
    AppTextField(
        label = label,
        text = text,
        style = TextFieldStyles.defaultTextFieldStyle().copy(
            textColor = AppTheme.colors.semantic.text.primary,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.horizontalPadding)
            .clickable { onClick() },
        enabled = false,
        trailingIcon = {
            AppTextFieldIcon(
                icon = IconHolder(DrawableResourceIds.ic_chevron_down),
                onClick = { onClick() },
                tint = AppTheme.colors.semantic.icon.buttonTerciaryIcon.iconDisabledLight,
            )
        },
    )
}

@Composable
fun BeneficiaryDobInput(
    label: String,
    text: String,
    onClick: () -> Unit,
) {
    // This matches BeneficiaryDropdown but has no trailing icon, and the displayed date comes only
    // from text.
    AppTextField(
        label = label,
        text = text,
        style = TextFieldStyles.defaultTextFieldStyle().copy(
            textColor = AppTheme.colors.semantic.text.primary,
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Dimens.DimensSpacing.horizontalPadding)
            .clickable { onClick() },
        enabled = false,
    )
}
