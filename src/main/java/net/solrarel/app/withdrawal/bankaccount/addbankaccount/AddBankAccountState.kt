/*
 * Immutable UI state for the add-bank-account screen: form fields grouped by section, form error
 * flags and message, the country list with its optional selection, and add-button visibility.
 */
package net.solrarel.app.withdrawal.bankaccount.addbankaccount

import net.solrarel.app.withdrawal.bankaccount.addbankaccount.BankCountryItem
import net.solrarel.commondomain.model.BankAccountFormFieldItem
import net.solrarel.commondomain.model.BankAccountFormSectionItem

data class AddBankAccountState(
    val form: Map<BankAccountFormSectionItem, List<BankAccountFormFieldItem>>,
    val refreshForm: Boolean,
    val showFormError: Boolean,
    val formErrorMessage: String?,
    val countries: List<BankCountryItem>,
    val selectedCountry: BankCountryItem?,
    val addButtonVisible: Boolean = true,
)
