/*
 * Content state for the fragment: the payment method rows shown in its list, plus a currency code.
 */
package net.solrarel.app.withdrawal.withdrawalmethod

import net.solrarel.app.paymentmethod.adapter.PaymentListItem

data class WithdrawalMethodState(
    val paymentMethodItems: List<PaymentListItem>,
    val currencyCode: String
)
