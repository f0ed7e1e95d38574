package net.solrarel.data

import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.model.remote.payment.PaymentMethodsWrapper

/**
 * Reads the data list; the elements are untyped.
 */
internal object PaymentMethodsMapper : Function<PaymentMethodsWrapper, List<*>> {
    override fun apply(wrapper: PaymentMethodsWrapper): List<*> = wrapper.data
}
