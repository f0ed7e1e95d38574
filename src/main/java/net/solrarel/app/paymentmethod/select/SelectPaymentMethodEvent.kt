/*
 * Common base for the one-off events the selection view model emits.
 */
package net.solrarel.app.paymentmethod.select

abstract class SelectPaymentMethodEvent
