/*
 * Fetches the currencies eligible for dust liquidation from the repository and unwraps the
 * response into a CurrenciesResult. It takes no input, so its params type is Unit, and
 * LoadDustLiquidationData calls load directly to zip the result with the full currency list.
 */
package net.solrarel.commondomain.usecase.dustliquidation

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationCurrency
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationCurrenciesWrapper

class LoadDustLiquidationCurrencies(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, LoadDustLiquidationCurrencies.CurrenciesResult>() {

    /**
     * params is ignored; it exists only to match the use case signature.
     */
    fun load(params: Unit): Single<CurrenciesResult> {
        return appRepository.getDustLiquidationCurrencies()
            .map(CurrenciesResultMapper::map)
    }

    override fun createSingle(params: Unit): Single<CurrenciesResult> =
        load(params)

    data class CurrenciesResult(
        val data: DustLiquidationCurrency
    )

    private object CurrenciesResultMapper {
        fun map(it: DustLiquidationCurrenciesWrapper) = CurrenciesResult(
            data = it.data
        )
    }

}
