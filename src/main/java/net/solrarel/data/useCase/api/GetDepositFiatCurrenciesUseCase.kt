/*
 * Loads one page of fiat currencies available for deposit and wraps the list in Result.
 * createSingle casts its argument to Params, so callers must pass a Params instance.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency

class GetDepositFiatCurrenciesUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    /**
     * Paging comes from Params defaults unless overridden, e.g. Params() requests page 1 with 100
     * entries, while Params(page = 2) requests page 2 with the same size of 100.
     */
    fun fetchDepositFiatCurrencies(params: Params): Single<Result> =
        appRepository.getDepositFiatCurrencies(params.page, params.perPage)
            .map(DepositFiatCurrenciesResultMapper)

    override fun createSingle(params: Any?): Single<*> =
        fetchDepositFiatCurrencies(params as Params)

    /*Result*/

    data class Result(
        val data: List<DepositFiatCurrency>,
    )

    /*Params*/

    data class Params(
        val page: Int = 1,
        val perPage: Int = 100,
    )

    /*mapper*/

    object DepositFiatCurrenciesResultMapper : Function<List<DepositFiatCurrency>, Result> {
        fun toResult(data: List<DepositFiatCurrency>) = Result(data)
        override fun apply(currencies: List<DepositFiatCurrency>) = toResult(currencies)
    }
}
