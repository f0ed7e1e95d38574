/*
 * Builds the payment screen state from three zipped results: saved payment methods, user info and
 * Google Pay readiness. It adds the payment types, the optional Google Pay type and the selection
 * that were captured when the combiner was constructed. Single.zip calls apply once all three
 * sources have emitted. Removal limits are read from the card and PayPal entries of the payment
 * types.
 */
package net.solrarel.commondomain.usecase.payment

import io.reactivex.rxjava3.functions.Function3
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes

class PaymentScreenCombiner(
    private val paymentTypesResult: GetPaymentTypes.Result,
    private val googlePayPaymentType: GooglePayPaymentType?,
    private val params: PaymentScreenUseCase.SelectedPaymentParams,
) : Function3<
        PaymentMethodsUseCase.PaymentMethodsResult,
        UserInfo,
        GooglePayAvailabilityUseCase.IsReadyToPayResult,
        PaymentScreenUseCase.PaymentScreenState
        > {

    override fun apply(
        paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
        userInfo: UserInfo,
        isGooglePaySupported: GooglePayAvailabilityUseCase.IsReadyToPayResult,
    ): PaymentScreenUseCase.PaymentScreenState = combine(paymentMethodsResult, userInfo, isGooglePaySupported)

    private fun combine(
        paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
        userInfo: UserInfo,
        isGooglePaySupported: GooglePayAvailabilityUseCase.IsReadyToPayResult,
    ): PaymentScreenUseCase.PaymentScreenState {
        // Only the first entry of each type is used. If there is no such entry, or it is not the
        // expected subclass, the safe cast yields null.
        val cardPaymentType = paymentTypesResult.paymentTypes.firstOrNull {
            PaymentMethodType.CREDIT_CARD == it.type
        } as? CardPaymentType
        val payPalPaymentType = paymentTypesResult.paymentTypes.firstOrNull {
            PaymentMethodType.PAY_PAL == it.type
        } as? PayPalPaymentType

        return PaymentScreenUseCase.PaymentScreenState(
            paymentMethodsResult.paymentMethods,
            paymentTypesResult.paymentTypes,
            cardPaymentType?.limits?.accountRemovalsLeft ?: 0,
            payPalPaymentType?.limits?.accountRemovalsLeft ?: 0,
            params.selectedPaymentType,
            params.selectedPaymentTypeId,
            userInfo,
            googlePayPaymentType != null && isGooglePaySupported.isGooglePayAvailable
        )
    }
}
