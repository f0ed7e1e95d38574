/*
 * Computes a taker fee as the notional value (amount times price) times the taker rate, which is
 * given as a percentage.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import java.math.BigDecimal
import net.solrarel.data.model.remote.Fee

class TakerFeeCalculator : ActionUseCase<TakerFeeCalculator.Params, BigDecimal>() {

    data class Params(
        val amount: BigDecimal,
        val price: BigDecimal,
        val fee: Fee,
        val code: String
    )

    override fun execute(params: Params): BigDecimal {
        val taker = params.fee.taker
        /**
         * Dividing by 100 always terminates, so this exact divide cannot throw; for example, taker
         * 0.1 becomes 0.001, and amount 2 at price 50 gives a fee of 0.1.
         */
        val feePercentage = taker.divide(BigDecimal(100))
        val notional = params.amount.multiply(params.price)

        return notional.multiply(feePercentage)
    }
}
