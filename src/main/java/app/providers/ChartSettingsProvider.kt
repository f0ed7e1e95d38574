package app.providers

import net.solrarel.data.model.local.enums.ChartStudyType
import net.solrarel.data.model.local.enums.ChartType

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface ChartSettingsProvider {
    var chartType: ChartType

    var selectedIndicators: List<ChartStudyType>
}
