package app.providers

import net.solrarel.data.model.local.enums.ChartIntervalType

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface ChartIntervalProvider {
    val chartIntervalType: ChartIntervalType

    fun setChartInterval(chartIntervalType: ChartIntervalType)
}
