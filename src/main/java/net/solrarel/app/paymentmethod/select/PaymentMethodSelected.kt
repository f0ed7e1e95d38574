/*
 * Event carrying the chosen payment method's id, which may be null.
 */
package net.solrarel.app.paymentmethod.select

data class PaymentMethodSelected(val id: String?) : SelectPaymentMethodEvent()
