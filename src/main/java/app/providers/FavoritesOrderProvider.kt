package app.providers

/** The order of the favourite trading pairs on the dashboard. */
interface FavoritesOrderProvider {
    fun getFavoritesOrder(): List<String>

    fun setFavoritesOrder(order: List<String>)
}
