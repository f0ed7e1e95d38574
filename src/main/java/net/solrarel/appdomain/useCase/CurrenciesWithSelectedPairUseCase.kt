/*
 * Combines the full currency list with the currently selected trading pair into one result.
 * createSingle passes straight to loadCurrenciesWithSelectedPair, which starts the currency fetch
 * and the pair selection with default params and zips the two Singles. The stateless combiner
 * object builds the result, taking the currencies as-is and only the pair out of the selection
 * result. Nothing is emitted until both sources succeed, and a failure from either one fails the
 * combined Single.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.FetchWithRefreshFlag

/**
 * Use case that:
 * Fetches all the currencies and returns them with the the selected trading pair.
 * */
class CurrenciesWithSelectedPairUseCase(
    private val getCurrencies: FetchWithRefreshFlag,
    private val getSelectedTradingPair: SelectTradingPairUseCase,
) : SingleUseCase<Unit, CurrenciesWithSelectedPairUseCase.CurrenciesWithSelectedPairResult>() {

    override fun createSingle(params: Unit): Single<CurrenciesWithSelectedPairResult> = loadCurrenciesWithSelectedPair(params = params)

    /**
     * @property currencies - list of available currencies.
     * @property selectedTradingPair - currently selected trading pair.
     */
    data class CurrenciesWithSelectedPairResult(
        val currencies: List<Currency>,
        val selectedTradingPair: TradingPair,
    )

    /**
     * A singleton object, because it holds no state and can be shared by every zip call; it drops
     * everything else in the selection result.
     */
    private object CurrenciesWithPairCombiner : BiFunction<List<Currency>, SelectTradingPairUseCase.SelectTradingPairResult, CurrenciesWithSelectedPairResult> {
        override fun apply(currenciesResult: List<Currency>, selectedTradingPairResult: SelectTradingPairUseCase.SelectTradingPairResult) =
            CurrenciesWithSelectedPairResult(
                currencies = currenciesResult,
                selectedTradingPair = selectedTradingPairResult.selectedTradingPair,
            )
    }

    fun loadCurrenciesWithSelectedPair(params: Unit): Single<CurrenciesWithSelectedPairResult> {
        // Both sources are subscribed together, and the result waits for the slower one; an error
        // from either ends the Single with that error.
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getSelectedTradingPair.selectTradingPair(SelectTradingPairUseCase.SelectTradingPairParams()),
            CurrenciesWithPairCombiner,
        )
    }
}
