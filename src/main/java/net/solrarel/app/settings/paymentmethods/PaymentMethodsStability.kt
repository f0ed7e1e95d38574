package net.solrarel.app.settings.paymentmethods

/**
 * Sealed: subclasses stay in this package and module, so a when over it can be exhaustive.
 */
sealed class PaymentMethodsStability
