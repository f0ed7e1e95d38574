package net.solrarel.common.analytics

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository

/**
 * Reports an app open to the backend. The response body is not read: the Single completes with
 * Unit once the call returns.
 */
class AppOpenAnalytics(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, Unit>() {

    override fun createSingle(params: Unit): Single<Unit> = trackAppOpen(params)

    fun trackAppOpen(params: Unit): Single<Unit> = appRepository.appOpen().map { }
}
