package net.solrarel.common.withdraw.beneficiary.components

import androidx.compose.runtime.Composable

/*
 * The beneficiary form rows as the screen lists them: title is the field's label, value its text.
 */

/** Date of birth row; a click opens the date picker. */
@Composable
fun BeneficiaryDateItem(title: String, value: String, onClick: () -> Unit) =
    BeneficiaryDobInput(label = title, text = value, onClick = onClick)

/** Picker row (country, state or exchange); a click opens the search list. */
@Composable
fun BeneficiarySelectorField(value: String, title: String, onClick: () -> Unit) =
    BeneficiaryDropdown(text = value, label = title, onClick = onClick)

/** Free-text row; every change goes to onTextChange. */
@Composable
fun BeneficiaryTextFieldItem(title: String, value: String, onTextChange: (String) -> Unit) =
    BeneficiaryTextInput(label = title, text = value, onTextValue = onTextChange)
