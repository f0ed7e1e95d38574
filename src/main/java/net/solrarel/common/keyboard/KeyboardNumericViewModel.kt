/*
 * Holds the amount being typed on a numeric keyboard and republishes it as LiveData after every
 * change. Each input method passes the current amount, the typed decimals and the bounds to an
 * injected handler, then assigns the handler's result to amountResult. The observer on
 * amountResult then builds a KeyboardNumericState with formatted text and fraction-digit highlight
 * ranges. initialize must run before any input so that precision, currency and bounds are set and
 * a first state is emitted.
 */
package net.solrarel.common.keyboard

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlin.properties.Delegates
import app.input.AmountFormatter
import app.input.KeyInputHandler
import app.input.WithdrawAmountFilter
import app.input.ZeroAmountSource
import logging.Timber2
import app.util.CurrencyFormatter
import java.math.BigDecimal
import java.math.BigDecimal.ZERO

/**
 * Each of the four handlers is used by exactly one input method: add, remove, change and clear, in
 * that order.
 */
class KeyboardNumericViewModel(
    private val addAmountKeyboard: WithdrawAmountFilter,
    private val removeAmountKeyboard: KeyInputHandler,
    private val changeAmountKeyboard: AmountFormatter,
    private val clearAmountKeyboard: ZeroAmountSource,
) : ViewModel() {

    /**
     * Number of fraction digits allowed; stays zero until initialize sets it.
     */
    private var precision: Int = 0
    private var currencyCode: String = ""
    private val _state: MutableLiveData<KeyboardNumericState> = MutableLiveData<KeyboardNumericState>()
    private var maxAmount: BigDecimal = ZERO
    private var minAmount: BigDecimal = ZERO
    /**
     * Fraction digits typed so far, as text; declared before amountResult because amountResult's
     * initial value reads it.
     */
    private var decimalAmount: String = ""

    /**
     * The observable callback runs only on assignment, not for this initial value, so getState
     * holds nothing until some method assigns; each assignment sets LiveData.value, which LiveData
     * requires on the main thread.
     */
    var amountResult: AmountResult by Delegates.observable(
        AmountResult(
            ZERO,
            decimalAmount,
            false,
            false,
            false
        )
    ) { _, _, newResult ->
        val precision = precision
        // toPlainString avoids exponent notation, so the split on "." sees the real integer and
        // fraction digits.
        val amountValue = newResult.amountValue.toPlainString()
        val amountValueParts = amountValue.split(".")
        // Ranges of the fractional digits: all of them, and those typed so far
        val amountColorizeResult = if (amountValueParts.size > 1) {
            // Example: amount 12.50 with "5" typed gives both ranges starting at 3, the first
            // ending at 5 and the second at 4.
            val integerPart = amountValueParts[0]
            AmountColorizeResult(
                firstFromIdx = integerPart.length + 1,
                firstToIdx = amountValue.length,
                secondFromIdx = integerPart.length + 1,
                secondToIdx = integerPart.length + 1 + newResult.decimalAmount.length
            )
        } else {
            // A whole number such as 12 has nothing to highlight.
            null
        }

        _state.value = KeyboardNumericState(
            newResult.amountValue.toPlainString(), // amount
            newResult.amountValue.formatAmount(precision), // amountFormatted
            newResult.decimalAmount, // decimalAmount
            newResult.maxAmountExceeded, // maxAmountExceeded
            newResult.maxDecimalsExceeded, // maxDecimalsExceeded
            newResult.minAmountNotReached, // minAmountNotReached
            amountColorizeResult // amountColorizeResult
        )
    }

    /**
     * A value with scale 0, such as 12, is shown with no fraction digits; 12.5 with precision 2
     * uses 2.
     */
    private fun BigDecimal.precisionForValue(precision: Int) =
        if (scale() == 0) 0 else precision

    /**
     * currencyCode is empty until initialize runs.
     */
    private fun BigDecimal.formatAmount(precision: Int) =
        CurrencyFormatter.formatCurrency(
            this,
            currencyCode,
            precisionForValue(precision),
            true,
        )

    /**
     * Publishes the starting amount with no typed decimals and all flags cleared.
     */
    private fun setInitialAmount(initAmount: BigDecimal) {
        amountResult = AmountResult(
            amountValue = initAmount,
            decimalAmount = "",
            maxAmountExceeded = false,
            maxDecimalsExceeded = false,
            minAmountNotReached = false,
        )
    }

    fun changeAmount(value: BigDecimal) {
        val changeAmountResult =
            changeAmountKeyboard.execute(
                AmountFormatter.Params(
                    value = value,
                    decimalAmount = decimalAmount,
                    decimals = precision
                )
            )
        // Limit flags are always cleared here, whatever value was set.
        amountResult = AmountResult(
            amountValue = changeAmountResult.amountValue,
            decimalAmount = changeAmountResult.decimalAmount,
            maxAmountExceeded = false,
            maxDecimalsExceeded = false,
            minAmountNotReached = false
        )
        // Stored after publishing so that the next addAmount or changeAmount call passes the
        // handler's decimals back in.
        decimalAmount = changeAmountResult.decimalAmount
        Timber2.e("[app] withdraw keyboard change amountResult:$amountResult precision:${amountResult.amountValue.precision()} decimalAmount:$decimalAmount")
    }

    fun getState(): LiveData<KeyboardNumericState> = _state

    fun initialize(
        precision: Int,
        currencyCode: String,
        initAmount: BigDecimal = ZERO,
        minAmount: BigDecimal = ZERO,
        maxAmount: BigDecimal = ZERO,
    ) {
        this.precision = precision
        this.currencyCode = currencyCode
        this.minAmount = minAmount
        this.maxAmount = maxAmount
        // Runs last so the emitted state is formatted with the new precision and currency.
        setInitialAmount(initAmount)
    }

    fun addAmount(value: String) {
        // The filter gets both bounds and decides all three flags; they are copied unchanged into
        // the new result.
        val addAmountResult = addAmountKeyboard.execute(
            WithdrawAmountFilter.Params(
                value = value,
                amountValue = amountResult.amountValue,
                decimalAmount = decimalAmount,
                maxAmount = maxAmount,
                minAmount = minAmount
            )
        )
        amountResult = AmountResult(
            amountValue = addAmountResult.amountValue,
            decimalAmount = addAmountResult.decimalAmount,
            maxAmountExceeded = addAmountResult.maxAmountExceeded,
            maxDecimalsExceeded = addAmountResult.maxDecimalsExceeded,
            minAmountNotReached = addAmountResult.minAmountNotReached,
        )
        decimalAmount = addAmountResult.decimalAmount
        Timber2.e("[app] withdraw keyboard add amountValue:$amountResult decimalAmount:$decimalAmount maxAmount:$maxAmount value:${value.toBigDecimal()}")
    }

    fun clearAmount() {
        // The handler takes no input and supplies the reset amount and decimals.
        val clearAmountResult = clearAmountKeyboard.execute(Unit)
        amountResult = AmountResult(
            amountValue = clearAmountResult.amountValue,
            decimalAmount = clearAmountResult.decimalAmount,
            maxAmountExceeded = false,
            maxDecimalsExceeded = false,
            minAmountNotReached = false,
        )
        decimalAmount = clearAmountResult.decimalAmount
    }

    fun applyPrecision() {
        // setScale without a rounding mode throws ArithmeticException when nonzero digits lie
        // beyond precision; widening, such as 12.5 to 12.50 with precision 2, always succeeds.
        amountResult = AmountResult(
            amountValue = amountResult.amountValue.setScale(precision),
            decimalAmount = amountResult.decimalAmount,
            maxAmountExceeded = false,
            maxDecimalsExceeded = false,
            minAmountNotReached = false,
        )
    }

    fun removeAmount() {
        // Reads the typed decimals from amountResult, not from the decimalAmount field.
        val removeAmountResult = removeAmountKeyboard.execute(
            KeyInputHandler.Params(
                amountValue = amountResult.amountValue,
                decimalAmount = amountResult.decimalAmount,
                minAmount = minAmount
            )
        )
        // Only the minimum check survives a removal; the max flags are cleared.
        amountResult = AmountResult(
            amountValue = removeAmountResult.amountValue,
            decimalAmount = removeAmountResult.decimalAmount,
            maxAmountExceeded = false,
            maxDecimalsExceeded = false,
            minAmountNotReached = removeAmountResult.minAmountNotReached,
        )
        decimalAmount = removeAmountResult.decimalAmount
        Timber2.e("[app] withdraw keyboard remove amountResult:$amountResult decimalAmount:$decimalAmount")
    }

    /**
     * Affects only later addAmount calls; no new state is published.
     */
    fun setMaxAmount(maxAmount: BigDecimal) {
        this.maxAmount = maxAmount
    }

    /**
     * Used by later addAmount and removeAmount calls; no new state is published.
     */
    fun setMinAmount(minAmount: BigDecimal) {
        this.minAmount = minAmount
    }

    /**
     * One value per keyboard step; assigning it to amountResult is what triggers a new state.
     */
    data class AmountResult(
        val amountValue: BigDecimal,
        val decimalAmount: String,
        val maxAmountExceeded: Boolean,
        val maxDecimalsExceeded: Boolean,
        val minAmountNotReached: Boolean,
    )

    /**
     * The first range spans every fraction digit shown, the second only those typed, both as
     * string indexes into the plain amount.
     */
    data class AmountColorizeResult(
        val firstFromIdx: Int,
        val firstToIdx: Int,
        val secondFromIdx: Int,
        val secondToIdx: Int
    )
}
