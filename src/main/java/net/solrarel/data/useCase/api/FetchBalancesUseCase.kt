/*
 * Fetches balances from the repository and wraps them in a typed result so the use case can run
 * through the generic SingleUseCase path. createSingle takes an untyped parameter and hands it to
 * doExecute, which calls the repository and maps each emitted BalancesData into a
 * FetchBalancesResult.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.BalancesData

class FetchBalancesUseCase(private val appRepository: AppRepository) : SingleUseCase<Any, Any>() {

    override fun createSingle(params: Any): Single<FetchBalancesResult> {
        // Throws ClassCastException unless a FetchBalancesParams is passed; doExecute is the typed entry point.
        return doExecute(params as FetchBalancesParams)
    }

    fun doExecute(params: FetchBalancesParams): Single<FetchBalancesResult> {
        return appRepository.getBalances(params.counter, params.groupCurrencies).map(BalancesResultMapper)
    }

    /**
     * counter is passed to the repository unchanged, null included, and groupCurrencies is false
     * unless the caller sets it.
     */
    data class FetchBalancesParams(
        val counter: String?,
        val groupCurrencies: Boolean = false
    )

    data class FetchBalancesResult(val balances: BalancesData)

    private object BalancesResultMapper : Function<BalancesData, FetchBalancesResult> {
        override fun apply(balancesData: BalancesData): FetchBalancesResult {
            return FetchBalancesResult(balancesData)
        }
    }
}
