/*
 * Adds a trading pair to favorites, then reloads trading pairs and only after that emits the add
 * response.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tradingpair.FavoritePair
import net.solrarel.data.model.remote.tradingpair.FavoritePairBody

class AddFavoritePairUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    fun addFavoritePair(params: Params): Single<FavoritePair> =
        appRepository.addFavoritePair(FavoritePairBody(params.pair))
            .flatMap { response ->
                appRepository.getTradingPairs2(true).map { response }
            }

    /**
     * Params must be passed here; any other argument makes the cast throw.
     */
    override fun createSingle(params: Any?): Single<*> =
        addFavoritePair(params as Params)

    /*Params*/

    data class Params(
        val pair: String,
    )
}
