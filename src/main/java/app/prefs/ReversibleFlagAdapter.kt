/*
 * Keeps a Boolean in BooleanStore and hands it out through Singles. loadData writes a value and
 * echoes it, loadDefaultData reads it back, and both negate it on the way across the store
 * boundary.
 */
package app.prefs

import app.contracts.RefreshableSingleProvider
import app.providers.BooleanStore
import io.reactivex.rxjava3.core.Single

class ReversibleFlagAdapter(private val provider: BooleanStore) : RefreshableSingleProvider {
    // The store keeps the inverse of the exposed flag.
    override fun loadData(byPassReversing: Boolean): Single<Boolean> {
        provider.setValue(!byPassReversing)
        return Single.just(byPassReversing)
    }
    /**
     * Example: after loadData(true) the store holds false, and this emits !false, which is true.
     */
    override fun loadDefaultData(): Single<Boolean> = Single.just(!provider.getValue())
}
