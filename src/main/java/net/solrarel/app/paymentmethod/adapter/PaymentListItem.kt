/*
 * Sealed base type for every row the payment method list adapter displays.
 */
package net.solrarel.app.paymentmethod.adapter

sealed class PaymentListItem
