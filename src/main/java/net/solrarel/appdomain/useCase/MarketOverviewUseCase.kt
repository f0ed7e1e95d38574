/*
 * Loads trading pairs, currencies and tickers together and merges them into one market overview.
 * It also resolves the currently selected trading pair and the currency codes that act as
 * counters. The selected pair string is read from the provider when loadOverview is called, not
 * when the zip emits. MarketOverviewZipper does all the combining once every source has succeeded.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function3
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import app.providers.SelectedTradingPairProvider

class MarketOverviewUseCase internal constructor(
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getTickers: FetchWithRefreshOption,
    private val selectedTradingPairProvider: SelectedTradingPairProvider
) : SingleUseCase<Unit, MarketOverviewUseCase.MarketOverviewResult>() {
    override fun createSingle(params: Unit): Single<MarketOverviewResult> {
        return loadOverview(params)
    }

    fun loadOverview(parameters: Unit): Single<MarketOverviewResult> {
        return Single.zip(
            getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams()),
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getTickers.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams()),
            MarketOverviewZipper(selectedTradingPairProvider.selectedTradingPair)
        )
    }

    /**
     * Holds the pair string captured when loadOverview was called.
     */
    private class MarketOverviewZipper(private val selectedTradingPairString: String) :
        Function3<List<TradingPair>, List<Currency>, List<Ticker>, MarketOverviewResult> {
        override fun apply(
            tradingPairs: List<TradingPair>,
            currencies: List<Currency>,
            tickers: List<Ticker>
        ): MarketOverviewResult {
            // Matching ignores case; if no pair matches, !! throws NullPointerException, which zip
            // delivers as the error of the result instead of a value.
            val selectedTradingPair = tradingPairs.find { tradingPair ->
                tradingPair.pair.equals(selectedTradingPairString, ignoreCase = true)
            }!!
            // The set is built once so each membership check below is a lookup rather than a scan
            // of all pairs, and repeated counters collapse to one entry.
            val tradingPairCounters = tradingPairs.map { it.counter }.toSet()
            // Currency codes, in currency order, that some trading pair uses as its counter
            val currencyCodes = currencies.map { it.code }.filter { it in tradingPairCounters }

            // For example, currencies with codes USD, EUR, BTC and pairs whose counters are EUR
            // and USD yield counterCodes [USD, EUR]; a code repeated in currencies would appear
            // twice.
            return MarketOverviewResult(
                tradingPairs,
                currencies,
                tickers,
                selectedTradingPair,
                currencyCodes,
            )
        }

    }

    /**
     * counterCodes receives the filtered currency codes, and selectedTradingPair is non-null
     * because an unmatched lookup fails before this is built.
     */
    data class MarketOverviewResult(
        val tradingPairs: List<TradingPair>,
        val currencies: List<Currency>,
        val tickers: List<Ticker>,
        val selectedTradingPair: TradingPair,
        val counterCodes: List<String>
    )
}
