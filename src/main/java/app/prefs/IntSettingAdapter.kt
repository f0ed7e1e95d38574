/*
 * Wraps the session count in IntStore as Singles. loadAll reads numSessions when called, and
 * loadPage overwrites it with the given value and echoes that value back.
 */
package app.prefs

import app.contracts.PagedSingleProvider
import app.providers.IntStore
import io.reactivex.rxjava3.core.Single

class IntSettingAdapter(private val provider: IntStore) :
    PagedSingleProvider {
    override fun loadAll(): Single<Int> = Single.just(provider.numSessions)
    override fun loadPage(targetValue: Int): Single<Int> {
        provider.numSessions = targetValue
        return Single.just(targetValue)
    }
}
