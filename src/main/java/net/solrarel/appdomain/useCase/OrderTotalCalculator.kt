/*
 * Computes an order total, rounded half-even to the given decimals, with a formula chosen by order
 * type and, for buys, by sub-type.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import app.util.DecimalMath
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType

class OrderTotalCalculator : ActionUseCase<OrderTotalCalculator.Params, BigDecimal>() {

    /**
     * feeAmount feeds buy limit, buy market and sell totals; grossFeeAmount is used only for buy
     * instant and stop orders.
     */
    data class Params(
        val amount: BigDecimal,
        val price: BigDecimal,
        val decimals: Int,
        val orderType: OrderType,
        val orderSubType: OrderSubType,
        val feeAmount: BigDecimal,
        val grossFeeAmount: BigDecimal
    )

    override fun execute(params: Params): BigDecimal {
        val amount = params.amount
        val price = params.price
        val orderType = params.orderType
        val orderSubType: OrderSubType = params.orderSubType
        val feeAmount = params.feeAmount
        val decimals = params.decimals
        val grossFeeAmount = params.grossFeeAmount

        /**
         * Returns an unscaled zero, and keeps the divide below from seeing a price that
         * DecimalMath treats as zero.
         */
        if (DecimalMath.isZero(amount) || DecimalMath.isZero(price)) return BigDecimal.ZERO

        val result = when (orderType) {
            OrderType.BUY -> {
                when (orderSubType) {
                    OrderSubType.LIMIT, OrderSubType.MARKET -> {
                        // Amount 2, price 10.5, fee 0.1 and 2 decimals give 21.1, which scales to
                        // 21.10.
                        amount.multiply(price).add(feeAmount)
                            .setScale(decimals, RoundingMode.HALF_EVEN)
                    }
                    OrderSubType.INSTANT, OrderSubType.STOP -> {
                        // Amount 100, gross fee 1, price 3 and 2 decimals give 99/3 = 33, which
                        // scales to 33.00. DECIMAL64 caps the quotient at 16 significant digits
                        // before rounding.
                        amount.subtract(grossFeeAmount).divide(price, MathContext.DECIMAL64)
                            .setScale(decimals, RoundingMode.HALF_EVEN)
                    }
                    else -> BigDecimal.ZERO.setScale(decimals, RoundingMode.HALF_EVEN)
                }
            }
            OrderType.SELL -> {
                // Left unscaled here; the final setScale rounds it.
                amount.multiply(price).subtract(feeAmount)
            }
        }
        return result.setScale(decimals, RoundingMode.HALF_EVEN)

    }
}
