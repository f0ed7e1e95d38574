/*
 * Applies one typed key to a withdrawal amount, held as a BigDecimal plus a string of the
 * fractional digits typed so far, and reports how the new amount compares to the limits. Whole
 * amounts (scale 0) grow by appending the key to their plain text. Amounts with a scale take the
 * key into the fractional string, which is capped at that scale. A candidate above maxAmount is
 * dropped for the previous pair, while one below minAmount is still returned but flagged.
 */
package app.input

import app.error.ActionUseCase

import java.math.BigDecimal

import logging.AppLogger

import net.solrarel.data.extensions.isZero

class WithdrawAmountFilter : ActionUseCase<WithdrawAmountFilter.Params, WithdrawAmountFilter.Result>() {

    override fun execute(params: Params): Result {
        var tempAmountValue: BigDecimal
        var decimalAmount = params.decimalAmount
        // With scale 0, a zero amount is replaced by the key (0 then "5" gives 5); otherwise 12
        // then "3" gives 123. A non-numeric key makes toBigDecimal throw NumberFormatException,
        // which is not caught here.
        if (params.amountValue.scale() == 0) {
            AppLogger.e("[app] withdraw keyboard 1")
            if (params.amountValue.isZero()) {
                AppLogger.e("[app] withdraw keyboard 1.1")
                tempAmountValue = params.value.toBigDecimal()
            } else {
                AppLogger.e("[app] withdraw keyboard 1.2")
                tempAmountValue = "${params.amountValue.toPlainString()}${params.value}".toBigDecimal()
            }
        } else {
            AppLogger.e("[app] withdraw keyboard 2")
            if (params.decimalAmount.length <= params.amountValue.scale()) {
                AppLogger.e("[app] withdraw keyboard 2.1")
                // Append the typed digit to the fractional part
                decimalAmount += params.value
                val integerPart = params.amountValue.toPlainString().split(".")[0]
                // padStart fills the fraction to the scale from the left: for 12.00 (scale 2), the
                // digits "5" give "05" and 12.05, and "57" gives 12.57.
                val decimalPart = decimalAmount.padStart(params.amountValue.scale(), '0')
                tempAmountValue = integerPart.toBigDecimal() + "0.$decimalPart".toBigDecimal()
            } else {
                AppLogger.e("[app] withdraw keyboard 2.2")
                tempAmountValue = params.amountValue
            }
        }
        val isBigger = tempAmountValue.compareTo(params.maxAmount) > 0
        AppLogger.e("[app] withdraw keyboard tempAmountValue:$tempAmountValue params:$params isBigger:$isBigger")
        // A third digit on scale 2 turns "57" into "573"; this flag then keeps the previous amount
        // and digits instead of 12.573.
        val maxDecimalsExceeded = decimalAmount.length > params.amountValue.scale()
        val finalAmountValue = if (maxDecimalsExceeded) {
            params.amountValue
        } else {
            tempAmountValue
        }
        val finalDecimalAmount = if (maxDecimalsExceeded) {
            params.decimalAmount
        } else {
            decimalAmount
        }
        // The minimum check runs first, so an amount under minAmount is never reported as over
        // maxAmount.
        return when {
            tempAmountValue < params.minAmount -> {
                Result(
                    amountValue = finalAmountValue,
                    decimalAmount = finalDecimalAmount,
                    maxAmountExceeded = false,
                    maxDecimalsExceeded = maxDecimalsExceeded,
                    minAmountNotReached = true
                )
            }
            tempAmountValue > params.maxAmount -> {
                Result(
                    amountValue = params.amountValue,
                    decimalAmount = params.decimalAmount,
                    maxAmountExceeded = true,
                    maxDecimalsExceeded = maxDecimalsExceeded,
                    minAmountNotReached = false
                )
            }
            else -> {
                Result(
                    amountValue = finalAmountValue,
                    decimalAmount = finalDecimalAmount,
                    maxAmountExceeded = false,
                    maxDecimalsExceeded = maxDecimalsExceeded,
                    minAmountNotReached = false
                )
            }
        }
    }

    data class Params(
        val value: String,
        val amountValue: BigDecimal,
        val decimalAmount: String,
        val maxAmount: BigDecimal,
        val minAmount: BigDecimal
    )

    data class Result(
        val amountValue: BigDecimal,
        val decimalAmount: String,
        val maxAmountExceeded: Boolean,
        val maxDecimalsExceeded: Boolean,
        val minAmountNotReached: Boolean
    )
}
