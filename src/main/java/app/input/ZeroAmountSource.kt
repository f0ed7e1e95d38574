/*
 * Supplies a reset amount of zero with empty decimal digits, which KeyInputHandler returns when a
 * lone non-zero digit is deleted.
 */
package app.input

import app.error.ActionUseCase
import java.math.BigDecimal

/** Fornecer um montante zero. */
class ZeroAmountSource : ActionUseCase<Unit, ZeroAmountSource.Result>() {

    override fun execute(params: Unit): Result {
        return Result(
            BigDecimal.ZERO,
            ""
        )
    }

    data class Result(
        val amountValue: BigDecimal,
        val decimalAmount: String
    )
}
