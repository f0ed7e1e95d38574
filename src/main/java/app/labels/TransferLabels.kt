/*
 * Holds the identifiers for the transfer form: account inputs, a switch button, an amount input
 * with minus and plus buttons, the total and the transfer button. Two builders make option
 * identifiers for the source and target account lists from an account name, using the same
 * normalisation.
 */
package app.labels

abstract class TransferLabels {
    companion object {
        const val AVAILABLE_BALANCE_LABEL: String = "available_balance_label"
        const val FROM_ACCOUNT_TRANSFER_INPUT: String = "from_account_transfer_input"
        private const val FROM_OPTION_LABEL: String = "from_%s_option_label"
        const val TRANSFER_SWITCH_BUTTON: String = "transfer_switch_button"
        const val TO_ACCOUNT_TRANSFER_INPUT: String = "to_account_transfer_input"
        const val AMOUNT_INPUT: String = "amount_input"
        private const val TO_OPTION_LABEL: String = "to_%s_option_label"
        const val MINUS_AMOUNT_BUTTON: String = "minus_amount_button"
        const val PLUS_AMOUNT_BUTTON: String = "plus_amount_button"
        const val TOTAL_AMOUNT_LABEL: String = "total_amount_label"
        const val TRANSFER_BUTTON: String = "transfer_button"

        /**
         * Lowercases, then replaces each space: "Main Account" gives
         * "from_main_account_option_label".
         */
        fun fromOptionLabel(account: String): String {
            return String.format(
                FROM_OPTION_LABEL,
                account.lowercase().replace(" ", "_"),
            )
        }

        /**
         * Uses the same steps with the "to_" prefix, so one account gets a different identifier in
         * each list.
         */
        fun toOptionLabel(account: String): String {
            return String.format(
                TO_OPTION_LABEL,
                account.lowercase().replace(" ", "_"),
            )
        }
    }
}
