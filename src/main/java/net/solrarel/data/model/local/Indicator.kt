package net.solrarel.data.model.local

import net.solrarel.data.model.local.enums.ChartStudyType

/**
 * One chart study in the indicator picker, and whether it is chosen.
 */
data class Indicator(
    val type: ChartStudyType,
    val isSelected: Boolean,
)
