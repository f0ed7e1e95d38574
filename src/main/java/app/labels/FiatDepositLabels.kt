/*
 * Supplies identifiers for fiat bank-transfer deposit details, plus one formatter that builds a
 * visible title sentence from a currency. Bank details and company details are kept as separate
 * constant groups, each with address, city and country values. The company group adds the account
 * owner, account number, sort code and BIC.
 */
package app.labels

import net.solrarel.data.extensions.toUpperEnglish

@Suppress("TooManyFunctions")
abstract class FiatDepositLabels {

    companion object {

        /**
         * This is display text rather than an id. fiatBankInfoTitle runs the currency through
         * toUpperEnglish before inserting it, so the title's casing comes from that extension and
         * not from the caller.
         */
        private const val FIAT_BANK_INFO_TITLE_LABEL = "Send %s using this info"

        fun fiatBankInfoTitle(currency: String) = FIAT_BANK_INFO_TITLE_LABEL.format(currency.toUpperEnglish())

        const val RECIPIENTS_BANK_VALUE_LABEL = "recipients_bank_value_label"
        const val BANK_STREET_ADDRESS_VALUE_LABEL = "bank_street_address_value_label"
        const val BANK_CITY_VALUE_LABEL = "bank_city_value_label"
        const val BANK_COUNTRY_VALUE_LABEL = "bank_country_value_label"
        const val BANK_ACCOUNT_OWNER_VALUE_LABEL = "bank_account_owner_value_label"

        const val COMPANY_ACCOUNT_OWNER_VALUE_LABEL = "company_account_owner_value_label"
        const val COMPANY_ACCOUNT_NUMBER_VALUE_LABEL = "company_account_number_value_label"
        const val COMPANY_STREET_ADDRESS_VALUE_LABEL = "company_street_address_value_label"
        const val COMPANY_CITY_VALUE_LABEL = "company_city_value_label"
        const val COMPANY_COUNTRY_VALUE_LABEL = "company_country_value_label"

        const val COMPANY_SORT_CODE_VALUE_LABEL = "company_sort_code_value_label"
        const val COMPANY_BANK_ACCOUNT_NUMBER_VALUE_LABEL = "company_bank_account_number_value_label"

        const val COMPANY_BIC_VALUE_LABEL = "company_bic_value_label"

        const val RECIPIENT_INFORMATION_VALUE_LABEL = "recipient_information_value_label"
        const val REFERENCE_NOTE_LABEL = "reference_note_label"

        const val DEPOSIT_QR_IMAGE = "deposit_qr_image"

        const val DOWNLOAD_BUTTON = "download_button"
        /**
         * Same value as DONE_BUTTON in DepositLabels and OptionLabels, so all three resolve to one
         * identifier.
         */
        const val DONE_BUTTON = "done_button"

        const val DEPOSIT_INFO_LABEL = "deposit_info_label"

        /**
         * The value drops the message prefix that the constant name carries, so search for
         * reference_number_label when matching.
         */
        const val MESSAGE_REFERENCE_NUMBER_LABEL = "reference_number_label"
        const val DEPOSIT_AMOUNT_LABEL = "deposit_amount_label"
        const val FUNDS_CONVERT_LABEL = "funds_convert_label"
    }
}
