/*
 * Converts a user-entered Double into base and counter BigDecimal amounts. The value is first cut
 * to the base decimal count. When base and counter are reversed, it becomes the base amount alone,
 * with no counter amount. Otherwise it is taken as the counter amount and divided by the price to
 * get the base amount.
 */
package net.solrarel.commondomain.usecase

import app.error.ActionUseCase
import java.math.BigDecimal
import java.math.RoundingMode
import net.solrarel.data.extensions.roundDownToScale
import net.solrarel.data.extensions.truncateToScale

class CalculateAmountsUseCase : ActionUseCase<CalculateAmountsUseCase.CalculationParams, CalculateAmountsUseCase.Result>() {

    data class CalculationParams(
        val value: Double,
        val baseDecimals: Int,
        val counterDecimals: Int,
        val areBaseAndCounterReversed: Boolean,
        val lastTickerPrice: BigDecimal,
        val price: BigDecimal,
        val balance: BigDecimal
    )

    override fun execute(params: CalculationParams): Result = calculate(params)

    fun calculate(params: CalculationParams): Result {
        val value = params.value.toBigDecimal().truncateToScale(params.baseDecimals)

        return if (params.areBaseAndCounterReversed) {
            val baseAmount = value.roundDownToScale(params.baseDecimals)

            Result(
                baseAmount = baseAmount,
                counterAmount = null,
            )
        } else {
            // A price of zero or below skips the division, so the entered value passes through as
            // the base amount instead of dividing by zero. divide keeps the scale of value, so
            // 10.00 / 3 gives 3.33 under HALF_EVEN before the base-decimal rounding below.
            val counterAmount = if (params.price > BigDecimal.ZERO) {
                value.divide(params.price, RoundingMode.HALF_EVEN)
            } else {
                value
            }
            val baseAmount = counterAmount.roundDownToScale(params.baseDecimals)

            Result(
                baseAmount = baseAmount,
                counterAmount = value.roundDownToScale(params.baseDecimals),
            )
        }
    }

    data class Result(
        val baseAmount: BigDecimal,
        val counterAmount: BigDecimal?,
    )
}
