/*
 * Checks the latest stored value and, when it is 0, calls loadByTime with the current UTC time in
 * milliseconds and then loadPage(0), all inside map. The Single emits Unit whether or not that
 * branch ran.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.contracts.PagedSingleProvider
import app.contracts.TimedSingleProvider

class ResetSessionCountOnZeroBalanceUseCase(
    private val userSessionInfoStore: TimedSingleProvider,
    private val sessionCountStore: PagedSingleProvider
) : SingleUseCase<Unit, Unit>() {

    override fun createSingle(params: Unit): Single<Unit> {
        return resetCountOnZeroBalance(params)
    }

    fun resetCountOnZeroBalance(params: Unit): Single<Unit> {
        // The cast is unchecked, so a non-Long value only fails when map receives it.
        return (userSessionInfoStore.loadLatest() as Single<Long>)
            .map {
                if (it == 0L) {
                    val currentTime = DateTime.now(DateTimeZone.UTC).millis

                    userSessionInfoStore.loadByTime(currentTime)
                    sessionCountStore.loadPage(0)
                }
                Unit
            }
    }
}
