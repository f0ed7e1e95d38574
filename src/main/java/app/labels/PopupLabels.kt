/*
 * Holds fixed popup identifiers and builds option identifiers from display text; both builders
 * apply the same steps, so equal input gives equal output.
 */
package app.labels

abstract class PopupLabels {
    companion object {
        const val POPUP_TITLE_LABEL: String = "popup_title_label"
        const val POPUP_CANCEL_BUTTON: String = "popup_cancel_button"

        /**
         * Splitting on spaces and joining with underscores turns "Last 7 Days" into
         * "popup_last_7_days_label"; an empty name gives "popup__label".
         */
        fun popupIntervalLabel(intervalName: String): String {
            return "popup_" + intervalName.split(" ").joinToString("_").lowercase() + "_label"
        }

        fun popupNameLabel(name: String): String {
            return "popup_" + name.split(" ").joinToString("_").lowercase() + "_label"
        }
    }
}
