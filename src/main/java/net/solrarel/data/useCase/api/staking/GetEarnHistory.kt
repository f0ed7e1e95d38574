/*
 * Loads one page of earn history for an account currency and pairs it with the Currency objects
 * for that account and for the app's counter currency. fetchHistory first resolves the counter
 * currency code and uses it as the display currency of the repository request. It then zips that
 * request with the currency list, and EarnHistoryZipper picks both currencies out of the list by
 * code.
 */
package net.solrarel.data.useCase.api.staking

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.earn.EarnHistory
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.domain.CounterCurrencyUseCase

class GetEarnHistory(
    private val appRepository: AppRepository,
    private val getAppCurrency: CounterCurrencyUseCase,
    private val getCurrencies: FetchWithRefreshFlag
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?): Single<Result> {
        val parameters = params as Params
        return fetchHistory(parameters)
    }

    fun fetchHistory(params: Params): Single<Result> {
        val getCurrenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())

        // The counter currency has to be fetched first because its code feeds both the history
        // request and the zipper's lookup.
        return getAppCurrency
            .fetchCounterCurrency(Unit)
            .flatMap { result ->
                val getHistory = appRepository.getEarnHistory(
                    page = params.page,
                    perPage = params.perPage,
                    accountCurrency = params.currencyCode,
                    displayCurrency = result.currency
                )

                // Zip waits for both the currency list and the history page, and an error from
                // either one fails the returned Single.
                Single.zip(getCurrenciesSingle, getHistory, EarnHistoryZipper(params, result))
            }
    }

    data class Params(
        val page: Int = 1,
        val perPage: Int = 100,
        val currencyCode: String
    )

    data class Result(
        val items: List<EarnHistory>,
        val currency: Currency,
        val counterCurrency: Currency
    )

    private class EarnHistoryZipper(
        private val params: Params,
        private val result: CounterCurrencyUseCase.CounterCurrencyResult
    ) : BiFunction<List<Currency>, List<EarnHistory>, Result> {
        override fun apply(currencies: List<Currency>, history: List<EarnHistory>): Result {
            return currencies.zip(history)
        }

        private fun List<Currency>.zip(
            items: List<EarnHistory>
        ): Result {
            // Codes are matched ignoring case, so "btc" finds "BTC". If no code matches, !! throws
            // inside the zip function and the Single fails.
            val currency = firstOrNull { it.code.equals(params.currencyCode, true) }!!
            val counterCurrency = firstOrNull { it.code.equals(result.currency, true) }!!

            return Result(items, currency, counterCurrency)
        }
    }
}
