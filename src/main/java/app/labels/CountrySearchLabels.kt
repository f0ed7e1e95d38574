/*
 * Provides the search field identifier and a builder for country result identifiers that keeps the
 * name's letter case.
 */
package app.labels

abstract class CountrySearchLabels {
    companion object {
        const val SEARCH_INPUT: String = "search_input"
        private const val SEARCH_COUNTRY_LABEL: String = "search_%s_label"

        /**
         * There is no lowercasing here, so "United Kingdom" gives "search_United_Kingdom_label",
         * unlike CountryLabels.countrySearchLabel.
         */
        fun countrySearchLabel(country: String): String {
            return String.format(
                SEARCH_COUNTRY_LABEL,
                country.replace(" ", "_"),
            )
        }
    }
}
