package paypal

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.ApiResult as PayPalTokenResult
import net.solrarel.data.DataRepository
import net.solrarel.data.model.remote.paypal.request.PayPalTokenBody

class CreatePayPalToken(private val repository: DataRepository) : SingleUseCase<Any?, Any>() {

    data class Params(val currencyCode: String)

    /**
     * params must be a CreatePayPalToken.Params instance, or the cast throws ClassCastException.
     */
    override fun createSingle(params: Any?): Single<PayPalTokenResult> =
        requestPayPalToken(params as Params)

    fun requestPayPalToken(params: Params): Single<PayPalTokenResult> =
        repository.createPayPalToken(PayPalTokenBody(currency = params.currencyCode))
}
