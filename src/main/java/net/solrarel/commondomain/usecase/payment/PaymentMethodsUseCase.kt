/*
 * Fetches payment methods from the repository for a given flow, optionally narrowed by payment
 * type and counter currency, and emits them wrapped in a PaymentMethodsResult. createSingle and
 * loadPaymentMethods return the same Single.
 */
package net.solrarel.commondomain.usecase.payment

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType

class PaymentMethodsUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<PaymentMethodsUseCase.PaymentMethodsParams, PaymentMethodsUseCase.PaymentMethodsResult>() {

    data class PaymentMethodsParams(
        val paymentFlow: PaymentMethodFlow,
        val counterCurrency: String? = null,
        val paymentType: PaymentMethodType? = null,
    )

    data class PaymentMethodsResult(
        val paymentMethods: List<PaymentMethod>,
    )

    override fun createSingle(params: PaymentMethodsParams): Single<PaymentMethodsResult> = loadPaymentMethods(params)

    fun loadPaymentMethods(params: PaymentMethodsParams): Single<PaymentMethodsResult> =
        with(params) {
            /**
             * Enums go to the repository as their raw value, and a null type or currency is passed
             * on as null. The currency is upper-cased with Locale.ROOT, so "eur" becomes "EUR"
             * whatever the device locale.
             */
            appRepository.getPaymentMethods(
                paymentFlow.value,
                paymentType?.value,
                counterCurrency?.uppercase(Locale.ROOT),
            ).map(PaymentMethodsMapper)
        }
}
