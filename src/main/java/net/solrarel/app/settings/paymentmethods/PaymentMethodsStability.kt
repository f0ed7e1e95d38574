package net.solrarel.app.settings.paymentmethods

/**
 * Abstract rather than sealed: its Java subclasses cannot extend a Kotlin sealed class.
 */
abstract class PaymentMethodsStability
