/*
 * Loads the data for the payment method list screen as one Single. load zips four sources:
 * direct-flow ACH payment methods, the stored selected payment, user info and ACH payment types.
 * PaymentScreenCombiner turns them into a PaymentScreenResult. Nothing is emitted until all four
 * succeed, and a failure in any one fails the whole Single.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.commondomain.usecase.payment.SelectedPaymentUseCase
import net.solrarel.data.model.local.enums.SelectedPaymentType
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import app.error.SingleUseCase

class GetPaymentScreenData(
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val getSelectedPaymentType: SelectedPaymentUseCase,
    private val getUserInfo: GetUserInfoUseCase,
    private val getPaymentTypes: GetPaymentTypes,
) : SingleUseCase<GetPaymentScreenData.GetPaymentScreenParams, GetPaymentScreenData.PaymentScreenResult>() {

    fun load(params: GetPaymentScreenParams): Single<PaymentScreenResult> {

        // Source order must match PaymentScreenCombiner's Function4 parameters (methods,
        // selection, user info, types). That order differs from the ACH screen's zip, so the two
        // lists cannot be swapped between screens.
        return Single.zip(
            getPaymentMethods.loadPaymentMethods(
                PaymentMethodsUseCase.PaymentMethodsParams(
                    paymentFlow = PaymentMethodFlow.DIRECT,
                    paymentType = PaymentMethodType.ACH
                )
            ),
            getSelectedPaymentType.loadSelectedPayment(Unit),
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            getPaymentTypes.fetchPaymentTypes(
                GetPaymentTypes.Params(
                    paymentMethodFlow = PaymentMethodFlow.DIRECT,
                    paymentMethodType = PaymentMethodType.ACH
                )
            ),
            PaymentScreenCombiner
        )
    }

    /**
     * Delegates to load so the SingleUseCase base class and direct callers share one code path.
     */
    override fun createSingle(params: GetPaymentScreenParams): Single<PaymentScreenResult> = load(params)

    /**
     * canAddNewAccount is false unless the ACH payment type allows it. selectedPaymentTypeId is
     * nullable and copied as-is from the stored selection.
     */
    data class PaymentScreenResult(
        val canAddNewAccount: Boolean,
        val paymentMethods: List<PaymentMethod>,
        private val selectedPaymentType: SelectedPaymentType,
        val selectedPaymentTypeId: String?,
        private val userInfo: UserInfo,
    )

    data class GetPaymentScreenParams(private val currencyCode: String)
}
