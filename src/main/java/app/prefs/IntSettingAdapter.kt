package app.prefs

import app.contracts.PagedSingleProvider
import app.store.IntSettingProvider
import io.reactivex.rxjava3.core.Single

class IntSettingAdapter(private val provider: IntSettingProvider) :
    PagedSingleProvider<Int> {
    override fun loadAll(): Single<Int> = Single.just(provider.getValue())
    override fun loadPage(targetValue: Int): Single<Int> {
        // Stored at call time; the Single only echoes the given value.
        provider.setValue(targetValue)
        return Single.just(targetValue)
    }
}
