/*
 * Holds fixed identifier strings for the account group switcher and builds the identifier for each
 * account option from that account's display name.
 */
package app.labels

abstract class AccountGroupLabels {
    companion object {
        const val SWITCH_ACCOUNT_BUTTON: String = "switch_account_button"
        const val SELECT_ACCOUNT_GROUP: String = "select_account_group"
        private const val MAIN_ACCOUNT_OPTION_LABEL: String = "%s_option_label"

        /**
         * Spaces become underscores and letters are lowercased, so "Main Account" yields
         * "main_account_option_label".
         */
        fun accountOptionLabel(accountName: String): String {
            return String.format(
                MAIN_ACCOUNT_OPTION_LABEL,
                accountName.replace(" ", "_").lowercase(),
            )
        }
    }
}
