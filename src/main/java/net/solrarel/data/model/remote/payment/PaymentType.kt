/*
 * Abstract base that exposes a payment method type and its supported pairs.
 */
package net.solrarel.data.model.remote.payment

abstract class PaymentType {
    abstract val type: PaymentMethodType
    abstract val supportedPairs: List<String>
}
