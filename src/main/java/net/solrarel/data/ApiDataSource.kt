/*
 * Implements DataRepository on RestApi for two calls, creating a payment method and a PayPal
 * token; each response becomes an ApiResult through its own mapper object.
 */
package net.solrarel.data

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.paypal.request.PayPalTokenBody
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody
import net.solrarel.data.source.remote.api.RestApi

class ApiDataSource(private val restApi: RestApi) : DataRepository {

    override fun createPaymentMethod(body: CreatePaymentMethodBody): Single<ApiResult> =
        restApi.createPaymentMethod(body).map(PaymentMethodResultMapper)

    override fun createPayPalToken(body: PayPalTokenBody): Single<ApiResult> =
        restApi.createPayPalToken(body).map(PayPalTokenResultMapper)
}
