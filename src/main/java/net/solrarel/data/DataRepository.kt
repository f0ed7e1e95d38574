package net.solrarel.data

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.paypal.request.PayPalTokenBody
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody

/**
 * Payment-method calls whose responses are handed on as [ApiResult].
 */
interface DataRepository {
    fun createPaymentMethod(body: CreatePaymentMethodBody): Single<ApiResult>

    fun createPayPalToken(body: PayPalTokenBody): Single<ApiResult>
}
