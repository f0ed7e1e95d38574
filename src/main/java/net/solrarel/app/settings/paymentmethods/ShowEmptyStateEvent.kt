/*
 * Makes PaymentMethodsFragment show its empty label with this text.
 */
package net.solrarel.app.settings.paymentmethods

data class ShowEmptyStateEvent(
    val message: String,
) : PaymentMethodsStability()
