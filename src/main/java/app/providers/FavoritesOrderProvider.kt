package app.providers

/** The order of the favourite trading pairs on the dashboard. */
interface FavoritesOrderProvider {
    var favoritesOrder: List<String>
}
