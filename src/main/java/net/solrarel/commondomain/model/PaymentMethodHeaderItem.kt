/*
 * Plain title row of the payment method list, not parcelable.
 */
package net.solrarel.commondomain.model

data class PaymentMethodHeaderItem(
    val title: String
) : PaymentMethodAdapterItem()
