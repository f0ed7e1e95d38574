/*
 * Wraps the repository's getTickersPublic call. fetch returns the typed List<Ticker>, while
 * createSingle makes the same repository call widened to Single<out Any> to fit the SingleUseCase
 * base.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Ticker

class FetchWithRefreshOption(
    private val appRepository: AppRepository
) : SingleUseCase<FetchWithRefreshOption.Params, Any>() {

    data class Params(val refresh: Boolean = false)

    companion object {
        /**
         * Builds Params from a refresh flag that defaults to false, like the constructor.
         */
        fun FetchWithRefreshOptionParams(refresh: Boolean = false) = Params(refresh)
    }

    /**
     * Typed entry point for callers that need Ticker elements rather than Any.
     */
    fun fetch(params: Params): Single<List<Ticker>> = appRepository.getTickersPublic(params.refresh)

    /**
     * Passes the refresh flag to getTickersPublic unchanged; Params sets its default to false.
     */
    override fun createSingle(params: Params): Single<out Any> =
        appRepository.getTickersPublic(params.refresh)

}
