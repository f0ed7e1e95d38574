/*
 * Asks the repository to calculate a trading fee and returns the resulting order volume.
 * calculateFee builds the request from the params, the repository call yields the response, and a
 * stateless mapper keeps only orderVolume.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import java.math.BigDecimal
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.trade.request.AmountType
import net.solrarel.data.model.remote.trade.request.FeeCalculationRequest
import net.solrarel.data.model.remote.trade.response.FeeCalculationResponse
import app.error.SingleUseCase

class CalculateFee(
    private val appRepository: AppRepository
) : SingleUseCase<CalculateFee.CalculateFeeParams, CalculateFee.Result>() {

    override fun createSingle(params: CalculateFeeParams): Single<Result> {
        return calculateFee(params)
    }

    private fun calculateFee(params: CalculateFeeParams): Single<Result> {
        // Arguments are positional: amount, pair, then the type's wire value. BigDecimal.toString
        // keeps scientific form for some scales, so an amount built as 1E+3 is sent as "1E+3".
        val request = FeeCalculationRequest(
            params.amount.toString(),
            params.pair,
            params.type.value
        )
        return appRepository.calculateFee(request).map(CalculateFeeResponseMapper)
    }

    private object CalculateFeeResponseMapper : Function<FeeCalculationResponse, Result> {
        override fun apply(response: FeeCalculationResponse): Result {
            // Result.amount holds the order volume from the response, not the amount passed in.
            return Result(response.orderVolume)
        }
    }

    data class CalculateFeeParams(
        val amount: BigDecimal,
        val type: AmountType,
        val pair: String
    )

    data class Result(val amount: BigDecimal)
}
