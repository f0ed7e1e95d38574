/*
 * Derives an order figure from amount, price and fees, picks the formula by order type and
 * subtype, and rounds half-even to the given decimals.
 */
package net.solrarel.appdomain.useCase

import app.error.ActionUseCase
import app.util.DecimalMath
import java.math.BigDecimal
import java.math.RoundingMode
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType

/**
 * Calculates an order amount from the entered amount, price and fees.
 */
class OrderAmountCalculator : ActionUseCase<OrderAmountCalculator.Params, BigDecimal>() {

    data class Params(
        val amount: BigDecimal,
        val price: BigDecimal,
        val decimals: Int,
        val orderType: OrderType,
        val orderSubType: OrderSubType,
        val feeAmount: BigDecimal,
        val grossFeeAmount: BigDecimal,
    )

    override fun execute(params: Params): BigDecimal {
        /**
         * Destructuring is positional, so feeAmount is bound to amountWithFee; reordering the
         * Params fields would silently swap these values.
         */
        val (amount, price, decimals, orderType, orderSubType, amountWithFee, grossFeeAmount) = params

        /**
         * Example: amount 100, grossFeeAmount 1, price 3 and decimals 2 give (100 - 1) / 3 = 33.00
         * for a sell or a limit buy.
         */
        if (DecimalMath.isNullOrZero(amount) || DecimalMath.isNullOrZero(price)) {
            // Cannot calculate without enough input values
            return BigDecimal.ZERO
        }
        return when (orderType) {
            OrderType.SELL -> amount.minus(grossFeeAmount).divide(price, decimals, RoundingMode.HALF_EVEN)
            OrderType.BUY -> when (orderSubType) {
                OrderSubType.LIMIT -> amount.minus(grossFeeAmount).divide(price, decimals, RoundingMode.HALF_EVEN)
                // Stop buys multiply by the price instead of dividing by it, then add the fee held
                // in amountWithFee.
                OrderSubType.STOP -> {
                    amount.multiply(price)
                        .add(amountWithFee)
                        .setScale(decimals, RoundingMode.HALF_EVEN)
                }
                // Instant and market subtypes throw an exception, and any other subtype yields
                // zero.
                OrderSubType.INSTANT,
                OrderSubType.MARKET,
                -> throw IllegalArgumentException("Unsupported trade subtype")
                else -> BigDecimal.ZERO
            }
        }.setScale(decimals, RoundingMode.HALF_EVEN)
    }
}
