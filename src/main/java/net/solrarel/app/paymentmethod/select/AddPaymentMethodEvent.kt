/*
 * A SelectPaymentMethodEvent carrying one AddPaymentMethodPayload, compared by that payload.
 */
package net.solrarel.app.paymentmethod.select

import net.solrarel.app.paymentmethod.add.AddPaymentMethodPayload

data class AddPaymentMethodEvent(val payload: AddPaymentMethodPayload) : SelectPaymentMethodEvent()
