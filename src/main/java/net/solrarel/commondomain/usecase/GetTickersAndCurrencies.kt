/*
 * Fetches tickers and the currency list together and returns both in one result. Each source is
 * called with default fetch parameters.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption

class GetTickersAndCurrencies(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTickersV2: FetchWithRefreshOption,
) : SingleUseCase<GetTickersAndCurrencies.TickersParams, GetTickersAndCurrencies.Result>() {
    public override fun createSingle(params: TickersParams): Single<Result> =
        Single.zip(
            getTickersV2.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams()),
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            BiFunction { tickers: List<Ticker>, currencies: List<Currency> ->
                Result(tickers = tickers, currencies = currencies)
            }
        )

    data class TickersParams(
        val tradingPair: TradingPair
    )

    /**
     * Both lists are passed through as fetched, with no filtering and no matching of tickers to
     * currencies.
     */
    data class Result(
        val tickers: List<Ticker>,
        val currencies: List<Currency>
    )
}
