/*
 * Computes the largest quantity affordable from a total after the fee is taken off, cut down to a
 * fixed number of decimals.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import app.util.DecimalMath
import java.math.BigDecimal
import java.math.RoundingMode

class MaxQuantityCalculator : ActionUseCase<MaxQuantityCalculator.Params, BigDecimal>() {
    data class Params(
        val total: BigDecimal,
        val price: BigDecimal,
        val grossFee: BigDecimal,
        val decimals: Int
    )

    override fun execute(params: Params): BigDecimal {
        val total = params.total
        val price = params.price
        val grossFee = params.grossFee
        val decimals = params.decimals

        if (DecimalMath.isNullOrZero(total)) {
            return total
        }

        /**
         * A zero price divides by one, so the result is just total minus grossFee.
         */
        val divisor = if (DecimalMath.isEqual(price, BigDecimal.ZERO)) {
            // avoid division by zero
            BigDecimal.ONE
        } else {
            price
        }

        /**
         * FLOOR keeps the quantity from exceeding the funds: total 100, grossFee 0.5, price 3 and
         * decimals 2 give 99.5 / 3 = 33.1666…, which returns 33.16.
         */
        return total.subtract(grossFee).divide(divisor, decimals, RoundingMode.FLOOR)
    }
}
