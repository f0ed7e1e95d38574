/*
 * Gathers the fixed identifier strings for the amount entry screen: amount and code labels,
 * payment method buttons, a switch button and four numbered preset value buttons. Two builders add
 * dynamic values, one for a currency's label and one for the screen title. Unlike most entries,
 * the title pattern is display text with a placeholder rather than an underscore identifier.
 */
package app.labels

abstract class ScreenLabels {
    companion object {
        const val AMOUNT_LABEL: String = "amount_label"
        const val BASE_CODE_LABEL: String = "base_code_label"
        const val COUNTER_AMOUNT_LABEL: String = "counter_amount_label"
        const val PAYMENT_ICON_IMAGE: String = "payment_icon_image"
        const val PAYMENT_NAME_VALUE_LABEL: String = "payment_name_value_label"
        const val PAYMENT_DESCRIPTION_VALUE_LABEL: String = "payment_description_value_label"
        const val ERROR_MESSAGE_LABEL: String = "error_message_label"
        const val PREVIEW_BUTTON: String = "preview_button"
        const val PAYMENT_METHOD_BUTTON: String = "payment_method_button"
        const val NEW_PAYMENT_METHOD_BUTTON: String = "new_payment_method_button"
        const val SWITCH_BUTTON: String = "switch_button"
        const val APPROX_LABEL: String = "approx_label"
        const val COUNTER_CODE_LABEL: String = "counter_code_label"
        /**
         * The preset buttons are numbered one to four, and nothing here builds a fifth.
         */
        const val PREDEFINED_VALUE_BUTTON_1: String = "predefined_value_button_1"
        const val PREDEFINED_VALUE_BUTTON_2: String = "predefined_value_button_2"
        const val PREDEFINED_VALUE_BUTTON_3: String = "predefined_value_button_3"
        const val PREDEFINED_VALUE_BUTTON_4: String = "predefined_value_button_4"
        private const val BUY_CRYPTO_TITLE_LABEL: String = "Buy %s"

        /**
         * Accessibility id of a currency's amount label, e.g. "BTC_label" for "BTC".
         */
        fun currencyLabel(code: String): String = "${code}_label"

        /**
         * The code goes in unchanged, so "BTC" yields "Buy BTC" and lowercase input stays
         * lowercase.
         */
        fun buyCryptoTitle(code: String): String {
            return String.format(BUY_CRYPTO_TITLE_LABEL, code)
        }
    }
}
