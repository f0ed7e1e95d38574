/*
 * Holds the fixed values for the ACH deposit method list: currency, options, the selected account
 * and the add-action flags.
 */
package net.solrarel.app.ach.methodslist

import net.solrarel.commondomain.model.PaymentMethodAdapterItem

data class AchDepositListState(
    val currencyCode: String,
    val enableAddAction: Boolean,
    val paymentOptions: List<PaymentMethodAdapterItem>,
    val selectedAchBankAccount: String?,
    val canAddNewAccount: Boolean,
)
