package net.solrarel.commondomain.usecase.payment

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethod

/**
 * Wraps the list unchanged, with no filtering or reordering.
 */
internal object PaymentMethodsMapper : Function<List<PaymentMethod>, PaymentMethodsUseCase.Result> {

    override fun apply(t: List<PaymentMethod>): PaymentMethodsUseCase.Result {
        return PaymentMethodsUseCase.Result(t)
    }
}
