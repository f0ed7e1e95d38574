/*
 * Event posted when an ACH payment method has been created, holding that method.
 */
package net.solrarel.app.plaid

import net.solrarel.data.model.remote.payment.PaymentMethod

data class PlaidAchCreatedEvent(val paymentMethod: PaymentMethod) : PlaidEvent()
