/*
 * Applies a backspace to an amount held as a BigDecimal together with its typed fractional digits.
 * It also reports whether the new amount is below minAmount. A whole amount loses its last digit.
 * A fractional amount loses its last typed decimal digit but keeps its scale. When those digits
 * are already empty, the amount drops to scale 0. Deleting a lone non-zero digit resets through
 * ZeroAmountSource.
 */
package app.input

import app.error.ActionUseCase
import java.math.BigDecimal

/** Lidar com a entrada de uma chave do teclado numérico. */
class KeyInputHandler(
    private val clearAmountKeyboard: ZeroAmountSource
) : ActionUseCase<KeyInputHandler.Params, KeyInputHandler.Result>() {

    override fun execute(params: Params): Result {
        var minAmountNotReached: Boolean
        var decimalAmount: String

        return if (params.amountValue.scale() == 0) {
            // A single digit: a non-zero one resets to zero with empty digits, while 0 stays as it
            // is; both report false.
            if (params.amountValue.toPlainString().length == 1) {
                if ((params.amountValue.toPlainString().toInt()) > 0) {
                    val clearedAmount = clearAmountKeyboard.execute(Unit)
                    return Result(clearedAmount.amountValue, clearedAmount.decimalAmount, false)
                }

                return Result(params.amountValue, params.decimalAmount, false)
            }

            // Example: 123 becomes "12", then 12, and it is compared with minAmount; the caller's
            // decimal digits are returned unchanged.
            decimalAmount = params.amountValue.toPlainString().dropLast(1)
            val amountValue = BigDecimal(decimalAmount)
            minAmountNotReached = amountValue < params.minAmount
            decimalAmount = amountValue.toString()
            return Result(BigDecimal(decimalAmount), params.decimalAmount, minAmountNotReached)
        } else {
            if (params.decimalAmount.length == 0) {
                minAmountNotReached = params.amountValue < params.minAmount
                // Example: 12.00 with empty digits becomes 12.
                return Result(params.amountValue.setScale(0), params.decimalAmount, minAmountNotReached)
            } else {
                decimalAmount = params.decimalAmount.dropLast(1)
            }
            val amountStr =  params.amountValue.toPlainString().split(".")[0]
            // The remaining digits are padded back to the original scale. For example, 12.57 with
            // "57" becomes "5", then 0.50, giving 12.50, so later backspaces see the same scale.
            val decimalStr = "0.${decimalAmount.padEnd(params.amountValue.scale(), '0')}"
            val newAmount = BigDecimal(amountStr).add(BigDecimal(decimalStr))

            minAmountNotReached = newAmount < params.minAmount
            return Result(newAmount, decimalAmount, minAmountNotReached)
        }
    }

    data class Params(
        val amountValue: BigDecimal,
        val decimalAmount: String,
        val minAmount: BigDecimal
    )

    data class Result(
        val amountValue: BigDecimal,
        val decimalAmount: String,
        val minAmountNotReached: Boolean
    )
}
