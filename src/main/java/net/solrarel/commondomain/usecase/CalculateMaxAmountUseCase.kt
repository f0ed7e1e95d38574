/*
 * Works out the price and the largest amount to use from a balance and a last ticker price. For a
 * normal pair both values pass through unchanged. For a reversed pair the balance is multiplied by
 * the price, and the price becomes its reciprocal, with a guard for a non-positive price.
 */
package net.solrarel.commondomain.usecase

import app.error.ActionUseCase
import java.math.BigDecimal
import java.math.MathContext

class CalculateMaxAmountUseCase :
    ActionUseCase<CalculateMaxAmountUseCase.MaxAmountParams, CalculateMaxAmountUseCase.MaxAmountResult>() {

    override fun execute(params: MaxAmountParams): MaxAmountResult = calculateMaxAmount(params)

    /**
     * Example for a reversed pair: balance 2 and price 4 give maxAmount 8 and tickerPrice 0.25.
     * When the pair is not reversed, balance 2 and price 4 come back as they are.
     */
    fun calculateMaxAmount(params: MaxAmountParams): MaxAmountResult {

        var resultAmount: BigDecimal = params.balance
        var inputPrice: BigDecimal = params.lastTickerPrice
        if (params.areBaseAndCounterReversed) {
            // Reversed pair: convert the balance and use the reciprocal price
            resultAmount = resultAmount.multiply(params.lastTickerPrice)
            if (params.lastTickerPrice.compareTo(BigDecimal.ZERO) > 0) {
                // DECIMAL64 rounds to 16 significant digits, so a price of 3 gives
                // 0.3333333333333333 instead of throwing on a non-terminating quotient.
                inputPrice = BigDecimal.ONE.divide(params.lastTickerPrice, MathContext.DECIMAL64)
            } else {
                // A zero or negative price gives a price of zero instead of dividing, which would
                // throw on zero. The amount is still the product, so it is 0 when the price is 0.
                inputPrice = BigDecimal.ZERO
            }
        }
        return MaxAmountResult(inputPrice, resultAmount)
    }

    data class MaxAmountParams(
        val areBaseAndCounterReversed: Boolean,
        val counterDecimals: Int,
        val lastTickerPrice: BigDecimal,
        val balance: BigDecimal
    ) {
        override fun toString(): String =
            "Params(areBaseAndCounterReversed=$areBaseAndCounterReversed, counterDecimals=$counterDecimals, " +
                "lastTickerPrice=$lastTickerPrice, balance=$balance)"
    }

    data class MaxAmountResult(
        val tickerPrice: BigDecimal,
        val maxAmount: BigDecimal
    ) {
        override fun toString(): String = "Result(tickerPrice=$tickerPrice, maxAmount=$maxAmount)"
    }
}
