/*
 * Reports availability as constantly true, emitting it at once without reading any state.
 */
package app.prefs

import app.contracts.SingleLoader
import io.reactivex.rxjava3.core.Single

class AlwaysAvailableChecker() : SingleLoader {
    override fun loadData(): Single<Boolean> {
        return Single.just(true)
    }
}
