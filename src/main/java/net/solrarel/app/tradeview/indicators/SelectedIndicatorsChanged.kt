/*
 * Event that carries the chart study types just saved.
 */
package net.solrarel.app.tradeview.indicators

import net.solrarel.data.model.local.enums.ChartStudyType

internal data class SelectedIndicatorsChanged(val indicators: List<ChartStudyType>) :
    IndicatorsEvent()
