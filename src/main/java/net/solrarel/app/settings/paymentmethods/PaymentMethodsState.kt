/*
 * The content PaymentMethodsFragment renders; its items are submitted to the adapter as they are.
 */
package net.solrarel.app.settings.paymentmethods

import net.solrarel.commondomain.model.PaymentMethodAdapterItem

data class PaymentMethodsState(
    val items: List<PaymentMethodAdapterItem>,
)
