/*
 * Picks the trading pair to use and remembers it in the selection provider, so later calls without
 * an explicit pair reuse it.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import app.providers.SelectedTradingPairProvider

class SelectTradingPairUseCase(
    private val getTradingPairs: RefreshableFetchUseCase,
    private val selectedTradingPairProvider: SelectedTradingPairProvider,
) : SingleUseCase<SelectTradingPairUseCase.SelectTradingPairParams, SelectTradingPairUseCase.SelectTradingPairResult>() {
    public override fun createSingle(params: SelectTradingPairParams): Single<SelectTradingPairResult> {
        return selectTradingPair(params)
    }

    fun selectTradingPair(params: SelectTradingPairParams): Single<SelectTradingPairResult> {
        val tradingPairsSingle =
            getTradingPairs.doExecute(
                RefreshableFetchUseCase.Params(params.refreshTradingPairs),
            )
        // An explicit pair in the params wins over the stored selection.
        val selectedTradingPairString =
            params.tradingPair ?: selectedTradingPairProvider.selectedTradingPair

        return tradingPairsSingle
            .map { tradingPairs: List<TradingPair> ->
                val selectedTradingPair: TradingPair =
                    tradingPairs.firstOrNull {
                        it.pair.equals(
                            selectedTradingPairString,
                            ignoreCase = true,
                        )
                    } ?: tradingPairs.first()

                // The provider is written only when the list arrives, not when the Single is
                // created.
                selectedTradingPairProvider.selectedTradingPair = selectedTradingPair.pair
                SelectTradingPairResult(selectedTradingPair)
            }
    }

    data class SelectTradingPairParams(
        val refreshTradingPairs: Boolean = false,
        val tradingPair: String? = null,
    )

    data class SelectTradingPairResult(val selectedTradingPair: TradingPair)
}
