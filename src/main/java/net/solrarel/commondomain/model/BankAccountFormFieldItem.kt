/*
 * Turns a remote bank form field into a form row. For personal-information forms it prefills the
 * text and value from the user's profile. For bank-account forms it drops the bank country field.
 * The mapFrom method does this mapping and calls getFormAccessibilityId to pick the accessibility
 * id from the remote field's id. The row's own id comes from the field's apiId instead.
 */
package net.solrarel.commondomain.model

import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.bankaccount.BankAccountFormField

data class BankAccountFormFieldItem(
    override val id: String,
    val label: String,
    val text: String? = null,
    val value: String? = null,
    val info: String? = null,
    val message: String? = null,
    val readOnly: Boolean,
    val required: Boolean,
    val accessId: String,
) : BankAccountFormItem(id) {
    companion object {
        fun mapFrom(
            bankFormField: BankAccountFormField,
            userInfo: UserInfo,
            userCountries: List<UserCountry>,
            info: String? = null,
            type: BankAccountFormType,
        ): BankAccountFormItem? {
            // Both stay null unless the personal-information branch sets them, so rows from other
            // form types carry no prefilled text or value.
            var text: String? = null
            var value: String? = null
            when (type) {
                BankAccountFormType.PERSONAL_INFORMATION -> {
                    // Compares ISO codes ignoring case, so a code in either case still matches. If
                    // no country matches, this is null.
                    val country =
                        userCountries.firstOrNull { it.isoCode.equals(userInfo.country, ignoreCase = true) }
                    // Keyed on the field's id, not its apiId; any unrecognised id leaves the value
                    // null.
                    value =
                        when (bankFormField.id) {
                            "user_country" -> country?.isoCode
                            "user_city" -> userInfo.city
                            "user_postal_code" -> userInfo.postalCode
                            "user_address" -> userInfo.address
                            "user_first_name" -> userInfo.firstName
                            "user_last_name" -> userInfo.lastName
                            "company_name" -> userInfo.companyName
                            else -> null
                        }
                    // For the country field the stored value is the ISO code, while the shown text
                    // is that country's country property. Every other field shows its value as is.
                    text = if (bankFormField.id == "user_country") country?.country else value
                }

                BankAccountFormType.BANK_ACCOUNT -> {
                    // This is the only case in which mapFrom returns null. It checks apiId, while
                    // the personal branch checks id.
                    if (bankFormField.apiId == "bank_country") return null
                }

                else -> {}
            }
            // An empty infoMessage becomes a null message; a non-empty one is kept unchanged.
            return BankAccountFormFieldItem(
                id = bankFormField.apiId,
                label = bankFormField.label,
                text = text,
                value = value,
                info = info,
                message = bankFormField.infoMessage.takeIf { it.isNotEmpty() },
                readOnly = bankFormField.readonly,
                required = bankFormField.required,
                accessId = getFormAccessibilityId(bankFormField.id),
            )
        }

        /**
         * Maps each known remote field id to a fixed accessibility id; any other id is returned
         * unchanged as its own accessibility id.
         */
        fun getFormAccessibilityId(id: String): String {
            return when (id) {
                "user_country" -> "add_user_country_input"
                "user_city" -> "add_user_city_input"
                "user_postal_code" -> "add_user_postcode_input"
                "user_address" -> "add_user_street_address_input"
                "user_first_name" -> "add_user_first_name_input"
                "user_last_name" -> "add_user_last_name_input"
                "company_name" -> "add_bank_company_name_input"
                "bank_country" -> "bank_country_input"
                "iban_display" -> "add_bank_account_number_input"
                "account_name" -> "add_bank_account_name_input"
                "intermed_bic" -> "add_bank_account_fedwire_routing_number_input"
                "bic" -> "add_bank_account_swift_input"
                "bank_name" -> "add_bank_name_input"
                "bank_postal_code" -> "add_bank_postcode_input"
                "bank_address" -> "add_bank_street_address_input"
                "bank_city" -> "add_bank_city_input"
                else -> id
            }
        }
    }
}
