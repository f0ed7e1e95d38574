package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface SelectedTradingPairProvider {
    var selectedTradingPair: String

    var selectedCryptoCurrency: String
}
