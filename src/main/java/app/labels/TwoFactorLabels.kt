/*
 * Holds the two-factor screen's title text and button identifiers, and builds the identifier of
 * each code digit input.
 */
package app.labels

abstract class TwoFactorLabels {
    companion object {
        const val TWO_FA_TITLE_LABEL: String = "Two-Factor Authentication"
        const val PASTE_CODE_BUTTON: String = "paste_code_button"
        const val COPY_CODE_BUTTON: String = "copy_code_button"
        const val CONTINUE_BUTTON: String = "continue_button"
        const val RESET_2FA_BUTTON: String = "reset_2fa_button"
        private const val CODE_INPUT: String = "code_%s_input"

        /**
         * The argument is inserted as text with no range check, so "1" gives "code_1_input".
         */
        fun codeInputLabel(inputNum: String): String {
            return String.format(CODE_INPUT, inputNum)
        }
    }
}
