/*
 * Base type whose subclasses each expose an optional payment method type.
 */
package net.solrarel.data.model.remote

import net.solrarel.data.model.remote.payment.PaymentMethodType

abstract class PaymentType {
    abstract val type: PaymentMethodType?
}
