/*
 * A single AddPaymentMethodEvent object with no data; every use is the same instance.
 */
package net.solrarel.app.paymentmethod.add

object AddSuccessEvent : AddPaymentMethodEvent()
