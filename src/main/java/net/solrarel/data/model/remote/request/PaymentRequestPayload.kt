/*
 * Sealed root for payment-request payloads, so every subtype must sit in this package and module.
 */
package net.solrarel.data.model.remote.request

sealed class PaymentRequestPayload
