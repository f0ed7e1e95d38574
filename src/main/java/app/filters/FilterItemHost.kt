package app.filters

/**
 * Receives the filter item picked in the filter dialog.
 */
interface FilterItemHost {
    fun applyFilterItem(filterItem: FilterItem)
}
