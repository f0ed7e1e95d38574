/*
 * Event that carries the type of a payment method that was just added. Observers read it from
 * paymentMethodType, and two events with the same type are equal and hash alike.
 */
package net.solrarel.app.viewmodels

import net.solrarel.data.model.remote.payment.PaymentMethodType

class PaymentMethodAdded(val paymentMethodType: PaymentMethodType) : RefreshEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodAdded) return false

        if (paymentMethodType != other.paymentMethodType) return false

        return true
    }

    override fun hashCode(): Int {
        return paymentMethodType.hashCode()
    }

    override fun toString(): String {
        return "PaymentMethodAdded(paymentMethodType=$paymentMethodType)"
    }
}
