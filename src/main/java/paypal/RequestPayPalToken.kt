package paypal

import app.error.ApiException
import app.error.SingleUseCase
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponseWrapper
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.model.remote.response.ApiResponseError
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.ApiResult as PayPalTokenResult
import net.solrarel.data.DataRepository
import net.solrarel.data.model.remote.paypal.request.PayPalTokenBody

class CreatePayPalToken(private val repository: DataRepository) : SingleUseCase<Any?, Any>() {

    data class Params(val currencyCode: String)

    /**
     * params must be a CreatePayPalToken.Params instance, or the cast throws ClassCastException.
     */
    override fun createSingle(params: Any?): Single<PayPalTokenResponseWrapper> =
        requestPayPalToken(params as Params).map(::unwrap)

    /**
     * A token answer gives its wrapper; a backend error becomes an ApiException carrying the
     * server's code and message, so callers see it as a failure rather than a success.
     */
    private fun unwrap(result: PayPalTokenResult): PayPalTokenResponseWrapper = when (result) {
        is PayPalTokenResult.ApiSuccess -> result.result as? PayPalTokenResponseWrapper
            ?: throw ApiException(null)
        is PayPalTokenResult.ApiError2 -> {
            val body = result.error as? ApiResponseError
            throw ApiException(ApiError(body?.code ?: result.code.toString(), body?.message ?: result.message, body?.error))
        }
    }

    fun requestPayPalToken(params: Params): Single<PayPalTokenResult> =
        repository.createPayPalToken(PayPalTokenBody(currency = params.currencyCode))
}
