/*
 * Holds a title, payment type rows and an empty-view flag.
 */
package net.solrarel.app.paymentmethod.add

import net.solrarel.app.paymentmethod.adapter.PaymentTypeItem

data class AddPaymentMethodState(
    val title: String,
    val items: List<PaymentTypeItem>,
    val showEmptyView: Boolean,
)
