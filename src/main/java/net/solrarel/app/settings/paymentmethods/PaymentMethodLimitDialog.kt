package net.solrarel.app.settings.paymentmethods

/**
 * Fields count in equals, hashCode and toString.
 */
internal data class ShowPaymentMethodLimitReached(
    val title: String,
    val description: String,
) : PaymentMethodsStability()
