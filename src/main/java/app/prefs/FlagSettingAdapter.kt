package app.prefs

import app.contracts.FlagSingleProvider
import app.store.FlagSettingProvider
import io.reactivex.rxjava3.core.Single

class FlagSettingAdapter(private val provider: FlagSettingProvider) :
    FlagSingleProvider {
    override fun loadCached(savedFlag: Boolean): Single<Boolean> {
        provider.setFlag(savedFlag)
        return Single.just(savedFlag)
    }
    /**
     * Read once at call time; resubscribing re-emits the same value.
     */
    override fun loadRemote(): Single<Boolean> = Single.just(provider.getFlag())
}
