/*
 * Starts a dust liquidation for a target currency by sending it in a request body, then unwraps
 * the repository response into a RequestResult. request builds the Single and createSingle
 * delegates to it.
 */
package net.solrarel.commondomain.usecase.dustliquidation

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.dustliquidation.DustLiquidation
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationRequestBody
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationWrapper

class RequestDustLiquidation(
    private val appRepository: AppRepository
) : SingleUseCase<RequestDustLiquidation.RequestParams, RequestDustLiquidation.RequestResult>() {

    fun request(params: RequestParams): Single<RequestResult> {
        return appRepository.requestDustLiquidation(
            DustLiquidationRequestBody(
                params.targetCurrency
            )
        )
            .map(RequestResultMapper::map)
    }

    override fun createSingle(params: RequestParams): Single<RequestResult> =
        request(params)

    data class RequestParams(
        val targetCurrency: String
    )

    /**
     * data is nullable, so callers must handle a response without a liquidation payload.
     */
    data class RequestResult(
        val data: DustLiquidation?
    )

    /**
     * Kept private so callers only see RequestResult, never the wrapper type.
     */
    private object RequestResultMapper {
        fun map(it: DustLiquidationWrapper) = RequestResult(
            data = it.data
        )
    }

}
