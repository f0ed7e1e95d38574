package app.providers

/** The chart indicators the trade view shows, kept across sessions. */
interface SelectedIndicatorsProvider {
    val selectedIndicators: List<*>

    fun set(indicators: List<*>)
}
