/*
 * Creates a PayPal payment method by wrapping the provider body in a payload, tagging it with the
 * PAY_PAL type and the given flow, and sending it through the repository; createSingle is the
 * untyped entry point and casts its argument to Params.
 */
package paypal

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.ApiResult as CreatePaymentMethodResponse
import net.solrarel.data.DataRepository
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody
import net.solrarel.data.model.remote.request.PayPalPaymentMethodPayload

class CreatePayPalPaymentMethod(private val repository: DataRepository) : SingleUseCase<Any?, Any>() {

    data class Params(val paymentMethodFlow: PaymentMethodFlow, val body: PayPalProviderBody)

    /**
     * Any argument other than a Params instance, null included, throws ClassCastException.
     */
    override fun createSingle(params: Any?): Single<CreatePaymentMethodResponse> =
        createPaymentMethod(params as Params)

    fun createPaymentMethod(params: Params): Single<CreatePaymentMethodResponse> {
        val body = CreatePaymentMethodBody(
            paymentMethodFlow = params.paymentMethodFlow,
            paymentMethodType = PaymentMethodType.PAY_PAL,
            payload = PayPalPaymentMethodPayload.fromProviderBody(params.body),
        )
        /**
         * The repository's Single is returned as is, with no mapping of errors.
         */
        return repository.createPaymentMethod(body)
    }
}
