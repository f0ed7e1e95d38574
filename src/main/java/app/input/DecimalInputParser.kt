/*
 * Applies a backspace to typed decimal text and turns the result into a number. It removes the
 * last character, then any decimal symbol that this exposes at the end, and parses the rest with
 * the default locale's number format. Blank text keeps the previous number, and a single character
 * clears to empty text and zero.
 */
package app.input

import app.error.ActionUseCase
import net.solrarel.data.extensions.truncateToScale
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/** Interpretar um input decimal. */
class DecimalInputParser : ActionUseCase<DecimalInputParser.Params, DecimalInputParser.Result>() {

    override fun execute(params: Params): Result {
        val lastInput = params.lastDecimalInput
        if (lastInput.isBlank()) {
            return Result(lastInput, params.lastDecimalInputNumber)
        }

        if (lastInput.length == 1) {
            return Result("", BigDecimal.ZERO)
        }

        // Example: with "12,5" and symbol ",", this gives "12,", the next step trims it to "12",
        // and that parses as 12.
        var decimalInput = lastInput.dropLast(1)

        // Drop a trailing decimal symbol left behind by the removed digit
        if (decimalInput.isNotBlank() && decimalInput.last().toString() == params.decimalSymbol) {
            decimalInput = decimalInput.dropLast(1)
        }

        val decimalInputNumber = try {
            val format = NumberFormat.getNumberInstance(Locale.getDefault())
            // The value passes through a double, so digits beyond double precision are lost before
            // truncateToScale applies maxPrecision.
            BigDecimal.valueOf(format.parse(decimalInput)?.toDouble() ?: 0.toDouble())
        } catch (e: Exception) {
            // Any parse failure gives zero instead of raising an error.
            BigDecimal.ZERO
        }

        // calculate number from inputs
        return Result(
            decimalInput,
            decimalInputNumber.truncateToScale(params.maxPrecision)
        )
    }

    data class Params(
        val decimalSymbol: String,
        val lastDecimalInput: String,
        val lastDecimalInputNumber: BigDecimal,
        val maxPrecision: Int
    )

    data class Result(
        val decimalInput: String,
        val decimalInputNumber: BigDecimal
    )
}
