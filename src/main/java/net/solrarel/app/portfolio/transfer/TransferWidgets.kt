package net.solrarel.app.portfolio.transfer

import app.labels.TransferLabels
import app.validation.ValidationError
import java.math.BigDecimal
import net.solrarel.app.widgets.layout.input.action.InputActionPercentage
import net.solrarel.app.widgets.layout.input.action.InputActionPercentageButtons
import net.solrarel.app.widgets.layout.input.amount.InputAmount

/**
 * The amount input and preset buttons under the names the transfer screen uses.
 */
fun InputActionPercentageButtons.clearSelection() = resetAllButtons()

fun InputActionPercentageButtons.setButtonsEnabled(enabled: Boolean) = setAllEnabled(enabled)

fun InputAmount.setError(error: ValidationError?) = setErrorState(error)

fun InputAmount.getAmount(): BigDecimal? = amount

fun InputActionPercentage.setOnAmountChangeListener(
    listener: (amount: BigDecimal, byPercentageButtonsClick: Boolean) -> Unit,
) {
    onAmountChangeListener = listener
}

/**
 * Accessibility ids of an account in the source and target lists, e.g. "from_main_option_label".
 */
fun TransferLabels.Companion.fromLabel(account: String): String = fromOptionLabel(account)

fun TransferLabels.Companion.toLabel(account: String): String = toOptionLabel(account)

/**
 * Sends the transfer; without an amount there is nothing to send.
 */
fun TransferViewModel.submitTransfer(amount: BigDecimal?, fromAccountId: String, toAccountId: String) {
    amount?.let { submitTransfer(it, fromAccountId, toAccountId) }
}

/**
 * True while the app is locked by the PIN screen.
 */
fun net.solrarel.common.PinUnlockManager.observeBoolean(): androidx.lifecycle.MutableLiveData<Boolean> = lockEventFragment
