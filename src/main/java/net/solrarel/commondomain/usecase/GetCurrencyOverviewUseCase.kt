/*
 * Builds the data for a currency overview relative to the user's selected counter currency.
 * loadCurrencyOverview creates four Singles (currencies, trading pairs, tickers and the PIN check)
 * and zips them. The zipper finds the counter currency, pairs each crypto currency with its ticker
 * and trading pair, and emits one Result. Crypto currencies with no ticker for that counter are
 * left out.
 */
package net.solrarel.commondomain.usecase

import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.useCase.api.FetchAllData
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.RefreshAllUseCase

class GetCurrencyOverviewUseCase(
    private val currenciesPublic: FetchAllData,
    private val tickersPublic: FetchWithRefreshOption,
    private val getTradingPairsPublic: RefreshAllUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val hasLocalPinCode: HasLocalPinCodeUseCase,
) : SingleUseCase<Unit, GetCurrencyOverviewUseCase.Result>() {

    data class Result(
        val symbol: String?,
        val code: String,
        val tickers: List<ResultTicker>,
        val selectedCurrencyEqualsCryptoCurrency: Boolean,
        val hasLocalPinCode: Boolean,
    )

    data class ResultTicker(
        val code: String,
        val name: String,
        val decimals: Int,
        val type: CurrencyType,
        val price: BigDecimal,
    )

    override fun createSingle(params: Unit): Single<Result> {
        return loadCurrencyOverview(params)
    }

    fun loadCurrencyOverview(
        params: Unit
    ): Single<Result> {
        // These Singles are only assembled here; Single.zip subscribes to all four, and an error
        // from any of them fails the whole result.
        val listAllCurrencies = currenciesPublic.fetchAll(Unit)
        val getTradingPairs = getTradingPairsPublic.doExecute(Unit)
        val getTickers = tickersPublic.fetch(FetchWithRefreshOption.Params())
        val hasLocalPinCode = this.hasLocalPinCode.checkLocalPinCode(Unit)

        // The !! below throws when the selected counter code is not among the fetched currencies;
        // inside the zipper that exception reaches the subscriber as an error.
        return Single.zip(
            listAllCurrencies,
            getTradingPairs,
            getTickers,
            hasLocalPinCode,
        ) { currencies, tradingPairs, tickers, hasLocalPinCodeResult ->
            val currentCurrency =
                selectedCounterCurrencyProvider.currencyCode
                    .let { counterCode -> currencies.firstOrNull { it.code.equals(counterCode, true) }!! }
            // Pairs are keyed by joined codes: crypto BTC with counter EUR looks for ticker pair
            // BTCEUR, compared ignoring case; mapNotNull drops currencies without a matching
            // ticker.
            val currencyTickers = currencies
                .filter { it.type == CurrencyType.CRYPTO }
                .mapNotNull { tickerCurrency ->
                    tickers
                        .firstOrNull { it.pair.equals(tickerCurrency.code + currentCurrency.code, true) }
                        ?.let { ticker ->
                            val pair = tradingPairs
                                .firstOrNull {
                                    it.pair.equals(
                                        (tickerCurrency.code + currentCurrency.code).toLowerEnglish(),
                                        true
                                    )
                                }
                            // Uses the trading pair's counterDecimals when a pair was found,
                            // otherwise the counter currency's own decimals.
                            val cryptoCurrencyDecimals =
                                pair?.counterDecimals ?: currentCurrency.decimals
                            // The price shown is the ticker's last value.
                            ResultTicker(
                                tickerCurrency.code,
                                tickerCurrency.name,
                                cryptoCurrencyDecimals,
                                tickerCurrency.type,
                                ticker.last
                            )
                        }

                }.let { list ->
                    // When the selected counter currency is itself a crypto currency, leave it out of the list
                    val selectedCurrencyEqualsCryptoCurrency =
                        list.any { it.code.equals(currentCurrency.code, true) }
                    // Example: with counter BTC and a matching ticker entry for BTC itself, the
                    // flag is true and that entry is removed from the list.
                    if (list.isNotEmpty() && selectedCurrencyEqualsCryptoCurrency) {
                        list.filterNot { it.code.equals(currentCurrency.code, true) }
                    } else {
                        list
                    }.let {
                        // The flag passed on reflects the list before filtering, so callers can
                        // tell the counter currency was removed.
                        Result(
                            currentCurrency.currencySymbol,
                            currentCurrency.code,
                            it,
                            selectedCurrencyEqualsCryptoCurrency,
                            hasLocalPinCodeResult.hasLocalPinCode,
                        )
                    }
                }
            currencyTickers
        }
    }
}
