/*
 * Holds a currency code together with the payment method items listed for it.
 */
package net.solrarel.app.deposit.depositmethod

import net.solrarel.app.paymentmethod.adapter.PaymentListItem

data class DepositMethodState(
    val currencyCode: String,
    val paymentMethodItems: List<PaymentListItem>
)
