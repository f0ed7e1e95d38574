/*
 * Holds the country picker's title text and search field identifier, and builds the identifier of
 * each country in the results.
 */
package app.labels

abstract class CountryLabels {
    companion object {
        const val SELECT_COUNTRY_TITLE_LABEL: String = "Select country"
        const val SEARCH_INPUT: String = "search_input"
        private const val SEARCH_COUNTRY_LABEL: String = "search_%s_label"

        /**
         * "United Kingdom" becomes "search_united_kingdom_label"; two spaces in a row leave two
         * underscores.
         */
        fun countrySearchLabel(country: String): String {
            return String.format(
                SEARCH_COUNTRY_LABEL,
                country.replace(" ", "_").lowercase(),
            )
        }
    }
}
