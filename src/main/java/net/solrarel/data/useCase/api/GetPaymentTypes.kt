/*
 * Fetches the payment types for a payment flow, optionally narrowed to one method type, and
 * reduces the HTTP response to a status plus a list. A successful response yields SUCCESS with its
 * data. Any other response yields OTHER with an empty list, so callers never receive a null list.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.source.remote.api.ResponseType
import app.error.SingleUseCase

class GetPaymentTypes (
    private val appRepository: AppRepository,
) : SingleUseCase<GetPaymentTypes.Params, Any>() {

    override fun createSingle(params: GetPaymentTypes.Params) =
        fetchPaymentTypes(
            params
        )

    fun fetchPaymentTypes(params: GetPaymentTypes.Params): Single<Result> {

        // A null paymentMethodType is passed on as null, with no default substituted.
        return appRepository.getPaymentTypes(
            paymentFlow = params.paymentMethodFlow.value,
            paymentType = params.paymentMethodType?.value
        )
            .map {
                if (it.isSuccessful) {
                    // Null entries are dropped, and a missing body or data still counts as SUCCESS
                    // with an empty list.
                    Result(ResponseType.SUCCESS, it.body()?.data?.filterNotNull() ?: emptyList())
                } else {
                    Result(ResponseType.OTHER, emptyList())
                }
            }
    }

    data class Params (
        val paymentMethodFlow: PaymentMethodFlow,
        val paymentMethodType: PaymentMethodType? = null
    )

    data class Result (
        val responseType: ResponseType,
        val paymentTypes: List<PaymentType>
    )

}
