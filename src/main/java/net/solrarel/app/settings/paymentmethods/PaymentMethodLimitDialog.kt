package net.solrarel.app.settings.paymentmethods

/**
 * Fields are private, yet still count in equals, hashCode and toString.
 */
internal data class ShowPaymentMethodLimitReached(
    private val title: String,
    private val description: String,
) : PaymentMethodsStability()
