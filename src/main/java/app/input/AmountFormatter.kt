/*
 * Rounds a fractional amount to a given scale and returns its fractional digits as text; an amount
 * with no decimal point passes through with the caller's digit string.
 */
package app.input

import app.error.ActionUseCase
import java.math.BigDecimal
import java.math.RoundingMode

/** Formatar um montante. */
class AmountFormatter : ActionUseCase<AmountFormatter.Params, AmountFormatter.Result>() {

    override fun execute(params: Params): Result {
        return if (params.value.toPlainString().split(".").size > 1) {
            // HALF_EVEN example: 1.235 at 2 decimals gives 1.24 and digits "24"; at 0 decimals no
            // point remains, so the digits fall back to "".
            val formatted = params.value.setScale(params.decimals, RoundingMode.HALF_EVEN)
            Result(
                formatted,
                formatted.toPlainString().split(".").getOrElse(1) { "" }
            )
        } else {
            Result(params.value, params.decimalAmount)
        }
    }

    data class Params(
        val value: BigDecimal,
        val decimalAmount: String,
        val decimals: Int
    )

    data class Result(
        val amountValue: BigDecimal,
        val decimalAmount: String
    )
}
