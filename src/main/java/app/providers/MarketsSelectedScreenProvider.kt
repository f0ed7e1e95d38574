package app.providers

/** One facet of the app settings; app.prefs.PreferenceStore implements it. */
interface MarketsSelectedScreenProvider {
    val marketsSelectedScreen: Int

    fun setMarketsSelectedScreen(screen: Int)

    fun getFavoritesOrder(): List<String>

    fun setFavoritesOrder(order: List<String>)
}
