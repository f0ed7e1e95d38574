package adapters

import app.contracts.ItemSingleProvider
import app.providers.FavoritesOrderProvider
import io.reactivex.rxjava3.core.Single

/**
 * ItemSingleProvider over the favourite trading pairs' order of the shared PreferenceStore.
 */
class ItemSingleAdapter(private val provider: FavoritesOrderProvider) : ItemSingleProvider {
    override fun loadDefaultItems(): Single<List<String>> = Single.just(provider.getFavoritesOrder())

    // Read at call time; refresh asks for nothing more, since the order is kept locally.
    override fun loadItems(refresh: Boolean): Single<List<String>> = Single.just(provider.getFavoritesOrder())
}
