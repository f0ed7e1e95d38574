/*
 * Event asking for a delete confirmation dialog for one payment method item; equality and hashing
 * depend only on that item, so two events for equal items compare equal.
 */
package net.solrarel.app.paymentmethod.select

import net.solrarel.commondomain.model.PaymentMethodAdapterItem

class ShowPaymentMethodDeleteDialog(val item: PaymentMethodAdapterItem) : SelectPaymentMethodEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPaymentMethodDeleteDialog) return false

        if (item != other.item) return false

        return true
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }

    override fun toString(): String {
        return "ShowPaymentMethodDeleteDialog(item=$item)"
    }
}
