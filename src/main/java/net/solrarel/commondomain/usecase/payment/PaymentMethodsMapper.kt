/*
 * Wraps a list of payment methods in a PaymentMethodsResult, so that it can be passed to RxJava
 * map calls as a Function.
 */
package net.solrarel.commondomain.usecase.payment

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethod

internal object PaymentMethodsMapper : Function<List<PaymentMethod>, PaymentMethodsUseCase.PaymentMethodsResult> {

    override fun apply(t: List<PaymentMethod>): PaymentMethodsUseCase.PaymentMethodsResult {
        return PaymentMethodsUseCase.PaymentMethodsResult(t)
    }
}
