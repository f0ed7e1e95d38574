/*
 * Assembles what the payment screen shows: direct-flow payment methods, payment types, user info
 * and whether Google Pay can be used, with the caller's selection passed through. Payment types
 * are fetched first, because the Google Pay readiness check needs the card auth methods and
 * networks from the Google Pay type. That check is then zipped with the payment methods and user
 * info Singles and merged by PaymentScreenCombiner. An error from any source fails the whole
 * Single.
 */
package net.solrarel.commondomain.usecase.payment

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase

class PaymentScreenUseCase(
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getPaymentTypes: GetPaymentTypes,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
) : SingleUseCase<PaymentScreenUseCase.SelectedPaymentParams, PaymentScreenUseCase.PaymentScreenState>() {

    data class PaymentScreenState(
        val paymentMethods: List<PaymentMethod>,
        val paymentTypes: List<PaymentType>,
        val cardRemovalSlotsLeft: Int,
        val payPalRemovalSlotsLeft: Int,
        val selectedPaymentType: SelectedPaymentType,
        val selectedPaymentTypeId: String?,
        val userInfo: UserInfo,
        val isGooglePaySupported: Boolean,
    )

    data class SelectedPaymentParams(
        val selectedPaymentType: SelectedPaymentType,
        val selectedPaymentTypeId: String?,
    )

    override fun createSingle(params: SelectedPaymentParams): Single<PaymentScreenState> = loadPaymentState(params)

    fun loadPaymentState(selectedPaymentTypeParams: SelectedPaymentParams): Single<PaymentScreenState> {
        /**
         * All three requests use the direct payment flow. The payment methods and user info
         * Singles are subscribed only by the zip below, after payment types have been fetched.
         */
        val paymentMethodsSingle = getPaymentMethods.loadPaymentMethods(PaymentMethodsUseCase.PaymentMethodsParams(PaymentMethodFlow.DIRECT))
        val paymentTypesSingle = getPaymentTypes.fetchPaymentTypes(GetPaymentTypes.Params(PaymentMethodFlow.DIRECT))
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())

        // Google Pay availability is checked with the credentials of the Google Pay payment type
        return paymentTypesSingle.flatMap {
            val googlePaymentObject = it.paymentTypes.firstOrNull { PaymentMethodType.GOOGLE_PAY == it.type }
            // Without a Google Pay type, the check still runs with empty auth method and network
            // lists. The combiner then reports no support, whatever the check answers.
            val isGooglePaySupportedSingle = getGooglePayStatus.checkAvailability(
                GooglePayAvailabilityUseCase.IsReadyToPayParams(
                    (googlePaymentObject as? GooglePayPaymentType)?.credentials?.allowedCardAuthMethods ?: emptyList(),
                    (googlePaymentObject as? GooglePayPaymentType)?.credentials?.supportedCardNetworks ?: emptyList()
                )
            )

            // Zip waits for all three results. It gives the combiner the payment types result, the
            // Google Pay type if any, and the caller's selection.
            Single.zip(
                paymentMethodsSingle,
                userInfoSingle,
                isGooglePaySupportedSingle,
                PaymentScreenCombiner(it, googlePaymentObject as? GooglePayPaymentType, selectedPaymentTypeParams)
            )
        }
    }
}
