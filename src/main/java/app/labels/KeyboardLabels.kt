/*
 * Builds keypad button ids from a key string, so keyboardButtonLabel("7") gives
 * "keyboard_7_button"; the back and decimal keys use fixed constants.
 */
package app.labels

abstract class KeyboardLabels {

    companion object {

        private const val KEYBOARD_BUTTON = "keyboard_%s_button"

        fun keyboardButtonLabel(keyboardNumber: String) = KEYBOARD_BUTTON.format(keyboardNumber)

        const val KEYBOARD_BACK_BUTTON = "keyboard_back_button"
        const val KEYBOARD_DECIMAL_BUTTON = "keyboard_decimal_button"
    }
}
