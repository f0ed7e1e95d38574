package net.solrarel.app.earn.entry

import androidx.lifecycle.LiveData
import java.math.BigDecimal
import net.solrarel.common.earn.entry.EarnEntryKeyboardState
import net.solrarel.common.earn.entry.EarnEntryViewModel
import net.solrarel.common.earn.entry.EventInitCurrency
import net.solrarel.common.earn.entry.EventOpenLink
import net.solrarel.common.keyboard.KeyboardNumericState
import net.solrarel.common.keyboard.KeyboardNumericViewModel

/**
 * The keyboard view model and entry events under the names the staking entry screen uses.
 */
val KeyboardNumericViewModel.state: LiveData<KeyboardNumericState>
    get() = getState()

fun KeyboardNumericViewModel.getAmountResult(): KeyboardNumericViewModel.AmountResult = amountResult

val KeyboardNumericViewModel.AmountResult.amount: BigDecimal
    get() = amountValue

/**
 * Sets up the keyboard for currency with precision decimals; amount is the most that can be
 * entered.
 */
fun KeyboardNumericViewModel.initialize(currency: String, precision: Int, amount: BigDecimal) =
    initialize(precision = precision, currencyCode = currency, maxAmount = amount)

val EventInitCurrency.currency: String
    get() = currencyCode

val EventInitCurrency.amount: BigDecimal
    get() = maxAmount

val EventOpenLink.url: String
    get() = link

fun EarnEntryViewModel.onKeyboardState(keyboardState: EarnEntryKeyboardState) = updateKeyboardState(keyboardState)
