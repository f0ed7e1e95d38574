/*
 * Common base type for every event the PayPal view model emits.
 */
package net.solrarel.common.paypal

abstract class PayPalEvent
