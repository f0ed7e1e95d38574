/*
 * Builds the list of currencies a picker shows, with the filter chosen by the picker type.
 * loadCurrencyPickerItems fetches currencies and the trading pairs. Withdraw keeps the currencies
 * that can be withdrawn. Deposit zips the currencies with the deposit fiat list and puts the
 * matching fiat currencies ahead of the depositable crypto ones. Quick buy zips the currencies
 * with the trading pairs and keeps the crypto currencies that have a pair against the selected
 * counter currency. The filter objects hold no state, but the quick-buy lambda reads the counter
 * currency provider.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import io.reactivex.rxjava3.functions.Function
import net.solrarel.appdomain.model.CurrencyPickerType
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetDepositFiatCurrenciesUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import app.providers.SelectedCounterCurrencyProvider

/**
 * Use case that returns list of currencies that comply to the provided filter based on currency picker type.
 */
class CurrencyPickerUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getDepositsFiatCurrencies: GetDepositFiatCurrenciesUseCase,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
) : SingleUseCase<CurrencyPickerUseCase.CurrencyPickerParams, CurrencyPickerUseCase.CurrencyPickerResult>() {

    override fun createSingle(params: CurrencyPickerParams): Single<CurrencyPickerResult> = loadCurrencyPickerItems(params)

    data class CurrencyPickerParams(
        val type: CurrencyPickerType,
    )

    data class CurrencyPickerResult(
        val currencies: List<Currency>,
    )

    /**
     * Order is kept; only the canWithdraw flag is checked.
     */
    private object WithdrawableCurrencyFilter : Function<List<Currency>, CurrencyPickerResult> {
        override fun apply(currencies: List<Currency>): CurrencyPickerResult {
            return CurrencyPickerResult(
                currencies = currencies
                    .filter { it.canWithdraw }
            )
        }
    }

    private object CurrencyDepositZipper : BiFunction<List<Currency>, GetDepositFiatCurrenciesUseCase.Result, CurrencyPickerResult> {
        override fun apply(currenciesResult: List<Currency>, depositFiatCurrenciesResult: GetDepositFiatCurrenciesUseCase.Result): CurrencyPickerResult {

            val fiatCurrencies = ArrayList<Currency>()
            val cryptoCurrencies = ArrayList<Currency>()
            // A currency counts as fiat when its code equals any isoCode in the deposit result.
            // The match is exact and case-sensitive, unlike the quick-buy pair match.
            fiatCurrencies.addAll(currenciesResult.filter { currency ->
                depositFiatCurrenciesResult.data.map { it.isoCode }.contains(currency.code)
            })
            // The crypto part checks both isCrypto and canDeposit. It is built separately from the
            // fiat part, so the fiat entries always come first in the output.
            cryptoCurrencies.addAll(currenciesResult.filter { it.isCrypto && it.canDeposit })
            val newList = ArrayList<Currency>()
            newList.addAll(fiatCurrencies)
            newList.addAll(cryptoCurrencies)
            return CurrencyPickerResult(
                currencies = newList,
            )
        }
    }

    fun loadCurrencyPickerItems(params: CurrencyPickerParams): Single<CurrencyPickerResult> {
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())
        // Only the QUICK_BUY branch uses this Single; the other branches do not zip it.
        val tradingPairsSingle = getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams())

        // For an unknown type, the else branch throws at call time, not as a Single error, so the
        // caller gets the exception before it subscribes.
        return when (params.type) {
            // Withdraw needs no second source, so the currency Single is only mapped.
            CurrencyPickerType.WITHDRAW -> currenciesSingle
                .map(WithdrawableCurrencyFilter)

            CurrencyPickerType.DEPOSIT ->
                Single.zip(
                    currenciesSingle,
                    getDepositsFiatCurrencies.fetchDepositFiatCurrencies(GetDepositFiatCurrenciesUseCase.Params()),
                    CurrencyDepositZipper,
                )

            CurrencyPickerType.QUICK_BUY ->
                Single.zip(
                    currenciesSingle,
                    tradingPairsSingle,
                    BiFunction { currencies: List<Currency>, tradingPairs: List<TradingPair> ->
                        val counterId = selectedCounterCurrencyProvider.currencyCode
                        // Pair names are matched as currency code plus counter code with no
                        // separator, ignoring case. For example, code "btc" with counter "EUR"
                        // matches a pair "BTCEUR".
                        CurrencyPickerResult(
                            currencies = currencies
                                .filter { it.type == CurrencyType.CRYPTO }
                                .filter { currency: Currency -> tradingPairs.any { pair -> pair.pair.equals(currency.code + counterId, ignoreCase = true) } },
                        )
                    },
                )

            else -> throw IllegalArgumentException("Unknown currency picker type")
        }
    }
}
