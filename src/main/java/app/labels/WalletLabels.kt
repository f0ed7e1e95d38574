/*
 * Supplies identifiers for wallet selection and bank transfer screens, with helpers that insert a
 * currency code unchanged into two patterns.
 */
package app.labels

abstract class WalletLabels {

    companion object {
        private const val CURRENCY_LABEL = "%s_label"
        private const val SELECT_BALANCE_LABEL = "select_%s_balance_label"

        fun currencyLabel(currency: String) = CURRENCY_LABEL.format(currency)

        /**
         * selectBalanceLabel("EUR") gives "select_EUR_balance_label" and currencyLabel("EUR")
         * gives "EUR_label"; the case is kept.
         */
        fun selectBalanceLabel(currency: String) = SELECT_BALANCE_LABEL.format(currency)

        /**
         * This constant and BANK_TRANSFER_DEPOSIT_TITLE_LABEL hold visible title text rather than
         * snake_case ids.
         */
        const val SELECT_DEPOSIT_FUNDS_TITLE_LABEL = "Select wallet"

        const val DEPOSIT_WALLET_FIAT_SELECTOR = "deposit_wallet_fiat_selector"

        const val DESTINATION_WALLET_NAME_LABEL = "destination_wallet_name_label"
        const val DESTINATION_WALLET_AVAILABLE_LABEL = "destination_wallet_available_label"

        const val BANK_TRANSFER_DEPOSIT_TITLE_LABEL = "Bank transfer"
        const val FUND_CONVERT_INFO_LABEL = "fund_convert_info_label"
        const val FUND_CONVERT_DESCRIPTION_LABEL = "fund_convert_description_label"

        const val RECEIVE_FIAT_LABEL = "receive_fiat_label"
        const val AMOUNT_LABEL = "amount_label"

        /**
         * The value leaves out the bank prefix and reads country_input.
         */
        const val BANK_COUNTRY_INPUT = "country_input"

        const val CONFIRM_BUTTON = "confirm_button"
        const val CHANGE_BUTTON = "change_button"
        const val ERROR_MESSAGE_LABEL = "error_message_label"
    }
}
