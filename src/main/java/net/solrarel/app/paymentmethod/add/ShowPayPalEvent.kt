/*
 * An AddPaymentMethodEvent carrying one PayPalPayload to whoever handles it.
 */
package net.solrarel.app.paymentmethod.add

import net.solrarel.common.paypal.PayPalPayload

data class ShowPayPalEvent(val payload: PayPalPayload) : AddPaymentMethodEvent()
