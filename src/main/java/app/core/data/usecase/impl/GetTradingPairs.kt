package app.core.data.usecase.impl

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.TradingPair

/**
 * Loads the trading pairs; refresh asks the facade for fresh data rather than what it may hold.
 */
class GetTradingPairs(private val appRepository: AppRepository) :
    SingleUseCase<GetTradingPairs.Params, List<TradingPair>>() {

    data class Params(val refresh: Boolean = false)

    override fun createSingle(params: Params): Single<List<TradingPair>> =
        appRepository.getTradingPairs2(params.refresh)

    fun buildUseCaseSingle(params: Params): Single<List<TradingPair>> = createSingle(params)

    fun execute(params: Params): Single<List<TradingPair>> = createSingle(params)
}
