package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.TradingPair

/**
 * Resolves the selected trading pair and reports it together with the pair this use case
 * reported before (empty on the first call), so the caller can tell whether the pair changed.
 */
class GetSelectedTradingPair(
    private val selectTradingPair: SelectTradingPairUseCase,
) : SingleUseCase<Unit, GetSelectedTradingPair.Result>() {

    private var previousPair: String = ""

    data class Result(
        val selected: TradingPair,
        val previousPair: String,
    )

    override fun createSingle(params: Unit): Single<Result> =
        selectTradingPair.selectTradingPair(SelectTradingPairUseCase.SelectTradingPairParams()).map {
            val result = Result(it.selectedTradingPair, previousPair)
            previousPair = it.selectedTradingPair.pair
            result
        }
}
