/*
 * Keeps fixed identifier strings for the category form and builds the identifier of a search
 * result from a category name.
 */
package app.labels

abstract class CategoryLabels {
    companion object {
        const val CATEGORY_DROPDOWN: String = "category_dropdown"
        const val SUBCATEGORY_DROPDOWN: String = "subcategory_dropdown"
        const val INPUT_FIELD: String = "input_field"
        const val ATTACH_FILE_BUTTON: String = "attach_file_button"
        const val SUBMIT_BUTTON: String = "submit_button"
        const val DELETE_BUTTON: String = "delete_button"
        const val FILE_NAME_LABEL: String = "file_name_label"
        const val PHONE_ICON_IMAGE: String = "phone_icon_image"
        private const val SEARCH_LABEL: String = "search_%s_label"

        /**
         * Lowercases, then swaps each space for an underscore: "Bank Cards" gives
         * "search_bank_cards_label"; the pattern is the same as in CountryLabels, so a category
         * and a country with the same name get the same identifier.
         */
        fun categorySearchLabel(category: String): String {
            return String.format(SEARCH_LABEL, category.lowercase().replace(" ", "_"))
        }
    }
}
