/*
 * Sends a PATCH for a payment method through the repository and folds the raw Retrofit response
 * into a flat result. The mapper reads both the success body and the error body. The result
 * therefore carries the returned method on success or the parsed error text otherwise, and
 * isSuccessful tells which one to use.
 */
package net.solrarel.commondomain.usecase.payment

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.request.PatchPaymentMethodBody
import net.solrarel.data.model.remote.response.ApiError
import retrofit2.Response

class UpdatePaymentMethod(
    private val appRepository: AppRepository
) : SingleUseCase<UpdatePaymentMethod.Params, UpdatePaymentMethod.Result>() {

    override fun createSingle(params: Params): Single<Result> {
        return execute(params)
    }

    fun execute(params: Params): Single<Result> {
        // The new method id goes in the request body and the record id as a separate argument; a
        // null paymentMethodId is passed through as is.
        return appRepository.patchPaymentMethod(PatchPaymentMethodBody(params.paymentMethodId), params.id)
            .map(PatchPaymentMethodMapper)
    }

    object PatchPaymentMethodMapper : Function<Response<PaymentMethodWrapper>, Result> {
        override fun apply(t: Response<PaymentMethodWrapper>): Result {
            val paymentMethod = t.body()
            // Retrofit fills body() only for successful responses and errorBody() only for failed
            // ones, so one of these is null. string() consumes the error body, so it is read just
            // once.
            val error = t.errorBody()
            return Result(
                isSuccessful = t.isSuccessful,
                paymentRequest = paymentMethod?.data,
                error = ApiError.parse(error?.string())
            )
        }
    }

    data class Params(val id: String, val paymentMethodId: String?)

    data class Result(val isSuccessful: Boolean, val paymentRequest: PaymentMethod?, val error: String?)

}
