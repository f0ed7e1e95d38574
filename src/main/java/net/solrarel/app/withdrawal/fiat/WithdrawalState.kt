package net.solrarel.app.withdrawal.fiat

import java.math.BigDecimal
import net.solrarel.commondomain.model.PaymentMethodLocalType

/**
 * Immutable snapshot of the withdrawal screen; change it with copy(). Bank name, account name and
 * mask default to null and the button access id to empty, so callers may leave them out.
 */
data class WithdrawalState(
    val screenTitle: String,
    val balance: BigDecimal,
    val balanceText: String,
    val currencyCode: String,
    val toCurrencyCode: String,
    val hasBankAccounts: Boolean,
    val hasSelectedBankAccount: Boolean,
    val bankName: String? = null,
    val accountName: String? = null,
    val accountMask: String? = null,
    val withdrawalError: String,
    val enableWithdrawalButton: Boolean,
    val withdrawalButtonText: String,
    val withdrawalButtonAccessId: String = "",
    val showWithdrawalError: Boolean,
    val paymentMethodLocalType: PaymentMethodLocalType,
    val showWarningText: Boolean,
    val warningText: String?,
    val showSubAccountsWarning: Boolean,
    val subAccountsWarningText: String?,
    val showLockedAmountWarning: Boolean = false,
    val lockedAmountWarningText: String?,
    val enableWithdrawToCurrencySwitch: Boolean,
    val isTierLevelOne: Boolean,
    val logoResId: Int,
    val tierLevelOneWarningText: String = "",
    val showTierLevelOneWarning: Boolean = false,
    // Set by the view model: the target currency differs from the balance currency.
    val showCurrencyWarning: Boolean = false,
    // Set by the view model: part of the balance is locked, with the formatted locked amount.
    val showLockedBalance: Boolean = false,
    val lockedBalanceText: String? = null,
)
