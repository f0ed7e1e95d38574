/*
 * Immutable state of the payment method selection screen: the listed items, the available payment
 * types, the selected type with its optional id, and the toolbar title.
 */
package net.solrarel.app.paymentmethod.select

import net.solrarel.commondomain.model.PaymentMethodAdapterItem
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.payment.PaymentType

data class SelectPaymentMethodState(
    val paymentOptions: List<PaymentMethodAdapterItem>,
    val paymentTypes: List<PaymentType>,
    val selectedPaymentType: SelectedPaymentType,
    val selectedPaymentTypeId: String?,
    val toolbarTitle: String,
)
