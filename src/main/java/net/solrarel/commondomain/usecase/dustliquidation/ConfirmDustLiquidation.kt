/*
 * Confirms a dust liquidation by sending the request id and a body with the chosen currency ids to
 * the repository, then unwraps the response into a ConfirmResult. confirm builds the repository
 * Single and createSingle delegates to it, so both entry points give the same chain.
 */
package net.solrarel.commondomain.usecase.dustliquidation

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirm
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmBody
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmWrapper

class ConfirmDustLiquidation(
    private val appRepository: AppRepository
) : SingleUseCase<ConfirmDustLiquidation.ConfirmParams, ConfirmDustLiquidation.ConfirmResult>() {

    /**
     * Errors from the repository reach the subscriber untouched because map only acts on success,
     * and only the wrapper's data field is kept.
     */
    fun confirm(params: ConfirmParams): Single<ConfirmResult> {
        return appRepository.confirmDustLiquidation(
            params.dustRequestId,
            DustLiquidationConfirmBody(
                params.currenciesIds
            )
        )
            .map(ConfirmResultMapper::map)
    }

    override fun createSingle(params: ConfirmParams): Single<ConfirmResult> =
        confirm(params)

    data class ConfirmParams(
        val dustRequestId: String,
        val currenciesIds: List<String>
    )

    /**
     * data is nullable, so callers must handle a confirmation response without a payload.
     */
    data class ConfirmResult(
        val data: DustLiquidationConfirm?
    )

    private object ConfirmResultMapper {
        fun map(it: DustLiquidationConfirmWrapper) = ConfirmResult(
            data = it.data
        )
    }

}
