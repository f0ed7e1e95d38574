/*
 * Requests payment credentials for a flow, method type and currency, and turns the raw HTTP
 * response into a status plus optional credentials. The enum params are sent as their value
 * fields. The response is mapped rather than thrown on, so callers branch on responseType.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentCredentials
import net.solrarel.data.model.remote.payment.PaymentCredentialsWrapper
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.source.remote.api.ResponseType
import retrofit2.Response

class GetPaymentCredentialsUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<GetPaymentCredentialsUseCase.PaymentCredentialsParams, Any>() {

    data class PaymentCredentialsParams(
        val paymentFlow: PaymentMethodFlow,
        val paymentType: PaymentMethodType,
        val currency: String,
    )

    data class PaymentCredentialsResult(
        val responseType: ResponseType,
        val paymentCredentials: PaymentCredentials?
    )

    override fun createSingle(params: PaymentCredentialsParams) =
        fetchPaymentCredentials(params)

    fun fetchPaymentCredentials(
        params: PaymentCredentialsParams
    ): Single<PaymentCredentialsResult> = appRepository.getPaymentCredentials(
        type = params.paymentFlow.value,
        method = params.paymentType.value,
        currency = params.currency
    ).map { paymentCredentialsResponse: Response<PaymentCredentialsWrapper> ->
        when {
            // isSuccessful covers status codes 200 to 299. A successful response without a body
            // still yields SUCCESS, with paymentCredentials null.
            paymentCredentialsResponse.isSuccessful -> {
                PaymentCredentialsResult(
                    responseType = ResponseType.SUCCESS,
                    paymentCredentials = paymentCredentialsResponse.body()?.data,
                )
            }
            else -> {
                // Any non-2xx status, such as 404, becomes OTHER with no credentials instead of an
                // error. Errors emitted by the Single itself pass through map untouched and reach
                // the subscriber.
                PaymentCredentialsResult(
                    responseType = ResponseType.OTHER,
                    paymentCredentials = null,
                )
            }
        }
    }
}
