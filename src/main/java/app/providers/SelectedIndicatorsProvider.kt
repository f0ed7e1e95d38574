package app.providers

/** The chart indicators the trade view shows, kept across sessions. */
interface SelectedIndicatorsProvider {
    fun getSelectedIndicators(): List<*>

    fun set(indicators: List<*>)
}
