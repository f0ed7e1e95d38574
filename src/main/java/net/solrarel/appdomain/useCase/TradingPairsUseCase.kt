/*
 * Loads the list of trading pairs and the currently selected pair together and returns both in one
 * TradingPairsResult. load zips the two Singles, so the result arrives only when both succeed, and
 * a failure in either fails it. The caller's refresh flag and pair name go only to the selection
 * call; the list fetch always uses default params. TradingPairsCombiner only copies values across.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.BiFunction
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.RefreshableFetchUseCase

class TradingPairsUseCase(
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getSelectedTradingPair: SelectTradingPairUseCase
) : SingleUseCase<TradingPairsUseCase.TradingPairsParams, TradingPairsUseCase.TradingPairsResult>() {

    data class TradingPairsParams(
        val refreshTradingPairs: Boolean = false,
        val tradingPair: String? = null
    )

    data class TradingPairsResult(
        val tradingPairs: List<TradingPair>,
        val selectedTradingPair: TradingPair
    )

    override fun createSingle(params: TradingPairsParams): Single<TradingPairsResult> {
        return load(params)
    }

    fun load(params: TradingPairsParams): Single<TradingPairsResult> {
        return Single.zip(
            getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams()),
            getSelectedTradingPair.selectTradingPair(
                SelectTradingPairUseCase.SelectTradingPairParams(
                    params.refreshTradingPairs,
                    params.tradingPair
                )
            ),
            TradingPairsCombiner
        )
    }

    /**
     * A stateless singleton, so one instance serves every zip; it keeps the full list and takes
     * only selectedTradingPair from the selection result.
     */
    private object TradingPairsCombiner : BiFunction<List<TradingPair>,
            SelectTradingPairUseCase.SelectTradingPairResult, TradingPairsResult> {
        override fun apply(
            tradingPairs: List<TradingPair>,
            selectedTradingPairResult: SelectTradingPairUseCase.SelectTradingPairResult
        ): TradingPairsResult {

            return TradingPairsResult(
                tradingPairs = tradingPairs,
                selectedTradingPair = selectedTradingPairResult.selectedTradingPair
            )
        }
    }
}
