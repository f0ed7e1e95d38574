/*
 * Builds filter button ids from titles, so accessIdFor("Top Gainers") gives
 * "top_gainers_filter_button". Only spaces are replaced, each by one underscore.
 */
package app.labels

@Suppress("FunctionNaming")
abstract class FilterLabels {

    companion object {

        private const val FILTER_BUTTON_PATTERN = "%s_filter_button"

        fun accessIdFor(title: String) = FILTER_BUTTON_PATTERN.format(title.lowercase().replace(" ", "_"))

        const val FILTERS_GROUP = "filters_group"

        const val FILTER_BUTTON = "filter_button"

        const val FAVORITE_FILTER_BUTTON = "favorite_filter_button"
    }
}
