package app.providers

import net.solrarel.data.model.local.enums.ChartType

/** The chart type the trade view shows, kept across sessions. */
interface SelectedChartTypeProvider {
    fun getSelectedChartType(): ChartType

    fun set(chartType: ChartType)
}
