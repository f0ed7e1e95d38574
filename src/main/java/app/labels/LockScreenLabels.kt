/*
 * Supplies lock screen identifiers, including one per-currency button id whose currency part the
 * pattern always upper-cases.
 */
package app.labels

abstract class LockScreenLabels {

    companion object {

        // %S writes the currency in upper case
        private const val LOCK_SCREEN_ASSET_BUTTON = "lock_screen_%S_button"

        /**
         * lockScreenAssetButtonLabel("btc") gives "lock_screen_BTC_button". String.format
         * upper-cases using the default locale, unlike the root-locale lowercase() used in the
         * other label classes.
         */
        fun lockScreenAssetButtonLabel(currency: String) = LOCK_SCREEN_ASSET_BUTTON.format(currency)

        const val LOCK_SCREEN_ASSET_LABEL = "lock_screen_asset_label"
        const val LOCK_SCREEN_PRICE_VALUE_LABEL = "lock_screen_price_value_label"
        const val LOCK_SCREEN_USE_PIN_BUTTON = "lock_screen_use_pin_button"
        const val WRONG_PIN_ERROR_LABEL = "wrong_pin_error_label"
        const val CLOSE_BUTTON = "close_button"
        const val FORGOT_PIN_BUTTON = "forgot_pin_button"
        const val UNLOCK_BYPASS_BUTTON = "unlock_bypass_button"
        const val ENTER_PIN_TITLE = "enter_pin_title_label"
    }
}
