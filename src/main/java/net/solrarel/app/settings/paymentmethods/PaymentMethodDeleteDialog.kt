/*
 * Defines a PaymentMethodsStability subtype that carries one payment method item, compared by
 * value.
 */
package net.solrarel.app.settings.paymentmethods

import net.solrarel.commondomain.model.PaymentMethodAdapterItem

internal data class ShowPaymentMethodDeleteDialog(
    val item: PaymentMethodAdapterItem,
) : PaymentMethodsStability()
