/*
 * Loads the user's info and the ACH payment credentials for a given payment flow and pairs them
 * into one PaymentCredentialsResult. Both requests are combined with Single.zip, so the result
 * emits only when both succeed and fails with the first error from either.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.PaymentCredentials
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentCredentialsUseCase
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import app.error.SingleUseCase

class LoadPaymentCredentialsUseCase(
    private val getUserInfo: GetUserInfoUseCase,
    private val getPaymentCredentials: GetPaymentCredentialsUseCase
) : SingleUseCase<LoadPaymentCredentialsUseCase.LoadPaymentCredentialsParams, LoadPaymentCredentialsUseCase.PaymentCredentialsResult>() {
    override fun createSingle(params: LoadPaymentCredentialsParams): Single<PaymentCredentialsResult> {
        return execute(params)
    }

    fun execute(params: LoadPaymentCredentialsParams): Single<PaymentCredentialsResult> {
        // fetchUserInfo is invoked as soon as execute runs; the Single it returns is only
        // subscribed through the zip below.
        val userInfo =
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        return Single.zip(
            getPaymentCredentials.fetchPaymentCredentials(
                GetPaymentCredentialsUseCase.PaymentCredentialsParams(
                    paymentFlow = params.paymentMethodFlow,
                    paymentType = PaymentMethodType.ACH,
                    currency = "USD"
                )
            ),
            userInfo
        ) { paymentTypesResult, userInfo ->
            PaymentCredentialsResult(
                paymentCredentials = paymentTypesResult.paymentCredentials,
                userInfo = userInfo
            )
        }
    }

    data class LoadPaymentCredentialsParams(
        val paymentMethodFlow: PaymentMethodFlow
    )

    data class PaymentCredentialsResult(
        val paymentCredentials: PaymentCredentials?,
        val userInfo: UserInfo
    )
}
