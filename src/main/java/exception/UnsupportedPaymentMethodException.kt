package exception

/**
 * Thrown when a payment method type has no add-account flow.
 */
class UnsupportedPaymentMethodException : RuntimeException()
