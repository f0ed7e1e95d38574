/*
 * Adapts the lending what's-new flag in FlagStore to Singles. loadCached writes the given value to
 * the store before emitting it, and loadRemote reads the stored value.
 */
package app.prefs

import app.contracts.FlagSingleProvider
import net.solrarel.app.FlagStore
import io.reactivex.rxjava3.core.Single

class FlagSettingAdapter(private val provider: FlagStore) :
    FlagSingleProvider {
    override fun loadCached(savedFlag: Boolean): Single<Boolean> {
        provider.setLendingWhatsNewShown(savedFlag)
        return Single.just(savedFlag)
    }
    /**
     * The store is read when this method is called, not when the Single is subscribed.
     */
    override fun loadRemote(): Single<Boolean> = Single.just(provider.isLendingWhatsNewShown)
}
