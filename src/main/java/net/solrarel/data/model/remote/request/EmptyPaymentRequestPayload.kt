/*
 * A PaymentRequestPayload singleton with no properties; its toString is its name.
 */
package net.solrarel.data.model.remote.request

data object EmptyPaymentRequestPayload: PaymentRequestPayload()
