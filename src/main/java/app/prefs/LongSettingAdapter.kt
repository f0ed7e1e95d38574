package app.prefs

import app.contracts.TimedSingleProvider
import app.store.FirstSessionDateProvider
import io.reactivex.rxjava3.core.Single

class LongSettingAdapter(private val provider: FirstSessionDateProvider) :
    TimedSingleProvider<Long> {
    override fun loadByTime(extraData: Long): Single<Long> {
        provider.setDate(extraData)
        return Single.just(extraData)
    }

    /**
     * Read once at call time, so a later setDate is not seen.
     */
    override fun loadLatest(): Single<Long> = Single.just(provider.getDate())
}
