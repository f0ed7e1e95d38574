/*
 * Filters one keypad entry onto a decimal amount being typed. execute takes the previous text and
 * number plus the new key, and returns either the extended pair or the previous pair unchanged. A
 * key is refused when it is a second decimal symbol, a symbol on blank input, a digit beyond
 * maxPrecision, or a digit that pushes the value above maxAmount while applyMaxAmount is set.
 */
package app.input

import app.error.ActionUseCase

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import net.solrarel.data.extensions.roundDownToScale

class DecimalInputFilter : ActionUseCase<DecimalInputFilter.Params, DecimalInputFilter.Result>() {

    override fun execute(params: Params): Result {
        val value = params.currentInput
        val lastDecimalInput = params.lastDecimalInput
        val max = params.maxAmount
        val maxPrecision = params.maxPrecision
        // parts[1] is the fraction typed so far: with maxPrecision 2 and "1.25" it is "25", so the
        // check below refuses any further key.
        val parts = lastDecimalInput.split(params.decimalSymbol)
        val applyMaxAmount = params.applyMaxAmount

        // Validation checks
        if (
            value == params.decimalSymbol && lastDecimalInput.contains(params.decimalSymbol) ||
            value == params.decimalSymbol && lastDecimalInput.isBlank()
        ) {
            return Result(
                decimalInput = lastDecimalInput,
                decimalInputNumber = params.lastDecimalInputNumber
            )
        }

        if (parts.size > 1) {
            if (parts[1].length == maxPrecision) {
                return Result(
                    decimalInput = params.lastDecimalInput,
                    decimalInputNumber = params.lastDecimalInputNumber
                )
            }
        }

        // Parse the new input
        val decimalInput = "$lastDecimalInput$value"
        // Parsing uses the default locale's NumberFormat and goes through Double. If parse throws,
        // the value falls back to zero, and the result is then passed through
        // roundDownToScale(maxPrecision).
        val decimalInputNumber = try {
            val numberFormat = NumberFormat.getNumberInstance(Locale.getDefault())
            val number = numberFormat.parse(decimalInput)
            BigDecimal.valueOf(number?.toDouble() ?: 0.0)
        } catch (e: Exception) {
            BigDecimal.ZERO
        }.roundDownToScale(maxPrecision)

        // Max amount validation
        if (decimalInputNumber > max && applyMaxAmount) {
            return Result(
                decimalInput = params.lastDecimalInput,
                decimalInputNumber = params.lastDecimalInputNumber
            )
        }

        return Result(
            decimalInput = decimalInput,
            decimalInputNumber = decimalInputNumber
        )
    }

    data class Params(
        val decimalSymbol: String,
        val currentInput: String,
        val lastDecimalInput: String,
        val lastDecimalInputNumber: BigDecimal,
        val maxAmount: BigDecimal,
        val applyMaxAmount: Boolean,
        val maxPrecision: Int
    )

    data class Result(
        val decimalInput: String,
        val decimalInputNumber: BigDecimal
    )
}
