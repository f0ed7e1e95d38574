/*
 * Supplies identifiers for crypto deposit elements and two formatters: one produces visible title
 * text, the other an option id for a network. The address and the additional tag each have a value
 * label, a copy button and a show-QR button.
 */
package app.labels

@Suppress("TooManyFunctions")
abstract class DepositLabels {

    companion object {

        private const val NETWORK_OPTION_VALUE = "%s_option_label"
        /**
         * This is display text, not a snake_case id, so formatDepositTitle("BTC") yields "Deposit
         * BTC" and keeps the code's case.
         */
        private const val DEPOSIT_TITLE_LABEL = "Deposit %s"

        fun formatDepositTitle(currencyCode: String): String = DEPOSIT_TITLE_LABEL.format(currencyCode)

        /**
         * Uses the same %s_option_label shape as the dashboard time frame helper, so
         * networkOptionLabel("ERC20") gives "erc20_option_label".
         */
        fun networkOptionLabel(network: String) = NETWORK_OPTION_VALUE.format(network.lowercase())

        const val ADDRESS_QR_IMAGE = "address_qr_image"
        const val ADDRESS_VALUE_LABEL = "address_value_label"
        const val DEPOSIT_ADDRESS_LABEL = "deposit_address_label"
        const val COPY_QR_ADDRESS_BUTTON = "copy_qr_address_button"
        const val SHOW_QR_ADDRESS_BUTTON = "show_qr_address_button"
        const val ADDITIONAL_DEPOSIT_WARNING_LABEL = "additional_deposit_warning_label"
        const val DONE_BUTTON = "done_button"
        const val NETWORK_WARNING_LABEL = "network_warning_label"

        const val NETWORK_DROPDOWN = "network_dropdown"

        const val DEPOSIT_INFO_TITLE_LABEL = "deposit_info_title_label"
        const val DEPOSIT_INFO_DESCRIPTION_LABEL = "deposit_info_description_label"
        const val DEPOSIT_INFO_CONFIRMATIONS_LABEL = "deposit_info_confirmations_label"

        const val POPUP_WARNING_TITLE_LABEL = "popup_warning_title_label"
        const val GENERATE_BECH32_ADDRESS_LABEL = "generate_bech32_address_label"

        const val ADDITIONAL_TAG_VALUE_LABEL = "additional_tag_value_label"
        const val ADDITIONAL_TAG_LABEL = "additional_tag_label"
        const val COPY_QR_ADDITIONAL_TAG_BUTTON = "copy_qr_additional_tag_button"
        const val SHOW_QR_ADDITIONAL_TAG_BUTTON = "show_qr_additional_tag_button"
    }
}
