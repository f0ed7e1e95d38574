package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Ticker

/**
 * Loads the public tickers of every pair.
 */
class GetTickersUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<GetTickersUseCase.GetTickersParams, List<Ticker>>() {

    /**
     * retry is passed on as the repository's refresh flag.
     */
    data class GetTickersParams(val retry: Boolean = false)

    override fun createSingle(params: GetTickersParams): Single<List<Ticker>> = fetch(params)

    fun fetch(params: GetTickersParams): Single<List<Ticker>> =
        appRepository.getTickersPublic(params.retry)
}
