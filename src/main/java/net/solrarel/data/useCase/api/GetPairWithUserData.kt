/*
 * Deletes a favorite pair, then refetches trading pairs, and emits the delete response once the
 * refetch succeeds. The trading-pairs result is discarded, and an error in either call fails the
 * Single.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import retrofit2.Response
import app.error.SingleUseCase

class GetPairWithUserData(
    private val appRepository: AppRepository
) : SingleUseCase<GetPairWithUserData.Params, Response<Void>>() {

    override fun createSingle(params: Params): Single<Response<Void>> {
        return fetchPairData(params)
    }

    private fun fetchPairData(params: Params): Single<Response<Void>> {
        return appRepository.deleteFavoritePair(params.pair).flatMap(
            object : Function<Response<Void>, SingleSource<out Response<Void>>> {
                override fun apply(response: Response<Void>): SingleSource<out Response<Void>> {
                    // The refetch follows any delete response, non-2xx ones included, since a
                    // Retrofit Response is not an Rx error; true is passed as the repository's
                    // only argument.
                    return appRepository.getTradingPairs2(true).map {
                        response
                    }
                }
            }
        )
    }

    data class Params(
        val pair: String
    )
}
