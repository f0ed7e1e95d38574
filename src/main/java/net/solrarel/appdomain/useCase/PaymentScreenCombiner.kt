/*
 * Zip function for GetPaymentScreenData. apply only maps RxJava's positional t1 to t4 onto named
 * arguments and calls combine, which does the actual work. combine reads the add-account
 * permission from the ACH payment type. It passes the payment methods through unfiltered and
 * splits the stored selection into its type and id.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.Function4
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.commondomain.usecase.payment.SelectedPaymentUseCase
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes

internal object PaymentScreenCombiner : Function4<
    PaymentMethodsUseCase.PaymentMethodsResult,
    SelectedPaymentUseCase.SelectedPaymentResult,
    UserInfo,
    GetPaymentTypes.Result,
    GetPaymentScreenData.PaymentScreenResult
    > {

    override fun apply(
        t1: PaymentMethodsUseCase.PaymentMethodsResult,
        t2: SelectedPaymentUseCase.SelectedPaymentResult,
        t3: UserInfo,
        t4: GetPaymentTypes.Result
    ): GetPaymentScreenData.PaymentScreenResult {
        return combine(
            paymentMethodsResult = t1,
            selectedPaymentType = t2,
            userInfo = t3,
            paymentTypesResult = t4
        )
    }

    fun combine(
        paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
        selectedPaymentType: SelectedPaymentUseCase.SelectedPaymentResult,
        userInfo: UserInfo,
        paymentTypesResult: GetPaymentTypes.Result
    ): GetPaymentScreenData.PaymentScreenResult {
        // Example: if the first ACH entry is an AchPaymentType with canAddNewAccount true, the
        // result is true. If there is no ACH entry, or it is another PaymentType subclass, find or
        // the cast yields null and the elvis gives false.
        val canAddNewAccount = (paymentTypesResult.paymentTypes.find {
            it.type == PaymentMethodType.ACH
        } as? AchPaymentType)?.canAddNewAccount ?: false

        return GetPaymentScreenData.PaymentScreenResult(
            canAddNewAccount = canAddNewAccount,
            paymentMethods = paymentMethodsResult.paymentMethods,
            selectedPaymentType = selectedPaymentType.paymentType,
            selectedPaymentTypeId = selectedPaymentType.id,
            userInfo = userInfo
        )
    }
}
