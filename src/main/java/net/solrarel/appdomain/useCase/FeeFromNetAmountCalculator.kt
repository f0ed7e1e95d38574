package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import java.math.BigDecimal
import java.math.MathContext
import net.solrarel.data.model.remote.Fee

class FeeFromNetAmountCalculator : ActionUseCase<FeeFromNetAmountCalculator.FeeFromNetAmountParams, BigDecimal>() {

    data class FeeFromNetAmountParams(
        val amount: BigDecimal,
        val fee: Fee,
        val code: String
    )

    /**
     * Treats amount as gross, fee already included, e.g. amount 101, taker 1: net 101 / 1.01 =
     * 100, fee 1.
     */
    override fun execute(params: FeeFromNetAmountParams): BigDecimal {
        val taker = params.fee.taker
        val feePercentage = taker.divide(BigDecimal(100))

        // Add fee percentage to 1
        val onePlusTaker = BigDecimal.ONE.add(feePercentage)

        // Divide amount with the above result to get net amount
        val netAmount = params.amount.divide(onePlusTaker, MathContext.DECIMAL64)

        // Calculate fee from net amount
        return netAmount.multiply(feePercentage)
    }
}
