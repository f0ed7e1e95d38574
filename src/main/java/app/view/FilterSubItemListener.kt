/*
 * Receives the FilterSubItem that was selected, via onFilterSubItemSelected.
 */
package app.view

import net.solrarel.commondomain.model.FilterSubItem

interface FilterSubItemListener {
    fun onFilterSubItemSelected(filterSubItem: FilterSubItem)
}
