package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.BitstampApi
import net.solrarel.data.model.remote.tradewin.TradeWinOverview
import timber.log.Timber

class TradeWinOverviewUseCase(
    private val appRepository: BitstampApi,
) : SingleUseCase<Unit, TradeWinOverviewUseCase.Result>() {

    data class Result(
        val overview: TradeWinOverview?,
    )

    override fun createSingle(params: Unit): Single<Result> {
        return getOverview(params)
    }

    /**
     * API errors are logged and turned into a Result with a null overview, so this Single does not
     * fail because of the request.
     */
    fun getOverview(params: Unit): Single<Result> {
        return appRepository.getTradeWinOverview()
            .map(OverviewMapper)
            .onErrorReturn {
                recoverOverview(it)
            }
    }

    private fun recoverOverview(throwable: Throwable): Result {
        Timber.e(throwable)
        return Result(
            null
        )
    }

    /**
     * Wraps the response unchanged, without copying or filtering it.
     */
    private object OverviewMapper : Function<TradeWinOverview, Result> {
        override fun apply(response: TradeWinOverview): Result {
            return wrapOverview(response)
        }

        private fun wrapOverview(
            response: TradeWinOverview,
        ): Result {
            return Result(
                response,
            )
        }
    }
}
