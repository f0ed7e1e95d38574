package app.providers

import net.solrarel.data.model.local.enums.ChartIntervalType

/** The chart interval the trade view shows, kept across sessions. */
interface SelectedIntervalProvider {
    fun getSelectedInterval(): ChartIntervalType

    fun set(interval: ChartIntervalType)
}
