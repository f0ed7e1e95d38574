/*
 * Exposes the first session date from FirstSessionDateProvider as Singles. loadByTime stores the
 * given Long and emits that same Long, and loadLatest reads the stored date when called.
 */
package app.prefs

import app.contracts.TimedSingleProvider
import app.providers.FirstSessionDateProvider
import io.reactivex.rxjava3.core.Single

class LongSettingAdapter(private val provider: FirstSessionDateProvider) :
    TimedSingleProvider {
    override fun loadByTime(extraData: Long): Single<Long> {
        provider.setFirstSessionDate(extraData)
        return Single.just(extraData)
    }

    override fun loadLatest(): Single<Long> = Single.just(provider.firstSessionDate)
}
