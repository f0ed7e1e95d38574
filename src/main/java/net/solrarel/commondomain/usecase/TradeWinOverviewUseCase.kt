/*
 * Fetches the trade-win overview from AppRepository and wraps it in OverviewResponseResult. Any
 * error is logged and turned into a result whose overview is null, so the returned Single emits a
 * value instead of failing.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tradewin.TradeWinOverview
import timber.log.Timber

class TradeWinOverviewUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Unit, TradeWinOverviewUseCase.OverviewResponseResult>() {

    data class OverviewResponseResult(
        val overview: TradeWinOverview?,
    )

    override fun createSingle(params: Unit): Single<OverviewResponseResult> {
        return getOverview(params)
    }

    fun getOverview(params: Unit): Single<OverviewResponseResult> {
        return appRepository.getTradeWinOverview()
            .map(OverviewMapper)
            .onErrorReturn {
                recoverOverview(it)
            }
    }

    /**
     * Logs the throwable with Timber, then returns a result with a null overview; subscribers see
     * an absent overview rather than an error.
     */
    private fun recoverOverview(throwable: Throwable): OverviewResponseResult {
        Timber.e(throwable)
        return OverviewResponseResult(
            null
        )
    }

    /**
     * Stateless singleton used as the RxJava map function; it wraps the response as is, without
     * changing it.
     */
    private object OverviewMapper : Function<TradeWinOverview, OverviewResponseResult> {
        override fun apply(response: TradeWinOverview): OverviewResponseResult {
            return wrapOverview(response)
        }

        private fun wrapOverview(
            response: TradeWinOverview,
        ): OverviewResponseResult {
            return OverviewResponseResult(
                response,
            )
        }
    }
}
