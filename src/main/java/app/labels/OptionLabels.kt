/*
 * Derives option ids from display text by lower-casing it and turning spaces into underscores, so
 * optionLabel("Last 7 Days") gives "last_7_days_option_label".
 */
package app.labels

abstract class OptionLabels {

    companion object {

        private const val OPTION_LABEL: String = "_option_label"

        fun optionLabel(indicator: String) = indicator.lowercase().replace(" ", "_") + OPTION_LABEL

        const val CLEAR_ALL_BUTTON = "clear_all_button"
        const val DONE_BUTTON = "done_button"
    }
}
