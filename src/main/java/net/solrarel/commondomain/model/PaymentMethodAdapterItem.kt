/*
 * Common sealed parent of the row kinds in a payment-method list.
 */
package net.solrarel.commondomain.model

sealed class PaymentMethodAdapterItem
