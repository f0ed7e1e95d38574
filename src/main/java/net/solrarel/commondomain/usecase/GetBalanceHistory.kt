/*
 * Fetches a balance history series from the repository and turns its flat list of balances into
 * timestamped items, computing each point's time from the series start and step. Any error is
 * logged and replaced by a null list, so subscribers get a value instead of an error.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import timber.log.Timber
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.commondomain.model.BalanceHistoryItem
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.BalanceHistory
import net.solrarel.data.model.remote.BalanceHistoryPeriod

class GetBalanceHistory(
        private val appRepository: AppRepository
) : SingleUseCase<GetBalanceHistory.Params, GetBalanceHistory.Result>() {

    override fun createSingle(params: Params): Single<Result> = load(params)

    fun load(params: Params): Single<Result> {
        // The currency code is upper-cased before the request, and the period is sent as its value
        // field.
        return appRepository.getBalanceHistory(params.currencyCode.toUpperEnglish(),
                params.period.value, params.accountId)
                .map(BalanceHistoryMapper)
                .onErrorReturn {
                    logAndFallback(it)
                }
    }

    private fun logAndFallback(throwable: Throwable): Result {
        Timber.Forest.e(throwable)
        return Result(null)
    }

    data class Params(
            val currencyCode: String,
            val period: BalanceHistoryPeriod,
            val accountId: String
    )

    /**
     * A null list marks a failed load, while an empty list means the response held no balances.
     */
    data class Result(val balanceHistory: List<BalanceHistoryItem>?)

    private object BalanceHistoryMapper : Function<BalanceHistory, Result> {
        override fun apply(history: BalanceHistory) = map(history)

        /**
         * Point time is firstPointAt plus index times granularitySec: with a start of 1000 and a
         * step of 60, the third balance (index 2) lands at 1120.
         */
        fun map(history: BalanceHistory) = Result(history.balanceHistory.mapIndexed { index, balance ->
            BalanceHistoryItem(
                    history.firstPointAt + index * history.granularitySec,
                    balance
            )
        })
    }
}
