/*
 * Loads everything the ACH payment screen needs as one Single. load subscribes to five sources at
 * once: currencies, direct-flow ACH payment methods, ACH payment types, the selected ACH bank
 * account and user info. Single.zip waits for all five, then hands them to
 * AchPaymentScreenCombiner. If any source fails, the zipped Single fails with that error and emits
 * no partial result.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.usecase.GetSelectedAchBankAccount
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.AchPaymentLimits
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.model.remote.payment.PaymentType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import app.error.SingleUseCase

class GetAchPaymentScreenData(
    private val getPaymentMethods: PaymentMethodsUseCase,
    private val getSelectedAchBankAccount: GetSelectedAchBankAccount,
    private val getUserInfo: GetUserInfoUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getPaymentTypes: GetPaymentTypes,
) : SingleUseCase<GetAchPaymentScreenData.GetAchPaymentScreenParams, GetAchPaymentScreenData.AchPaymentScreenResult>() {

    fun load(params: GetAchPaymentScreenParams): Single<AchPaymentScreenResult> {
        // zip passes each source's value to the combiner by position. This argument order has to
        // match the type parameters of AchPaymentScreenCombiner: currencies, methods, types,
        // selected account, user info.
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.Params()),
            getPaymentMethods.loadPaymentMethods(
                PaymentMethodsUseCase.PaymentMethodsParams(
                    paymentFlow = PaymentMethodFlow.DIRECT,
                    paymentType = PaymentMethodType.ACH
                )
            ),
            getPaymentTypes.fetchPaymentTypes(
                GetPaymentTypes.Params(
                    paymentMethodFlow = PaymentMethodFlow.DIRECT,
                    paymentMethodType = PaymentMethodType.ACH
                )
            ),
            getSelectedAchBankAccount.execute(Unit),
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            AchPaymentScreenCombiner
        )
    }

    /**
     * SingleUseCase builds its Single through this override, so callers going through the base
     * class get the same stream as a direct load call.
     */
    override fun createSingle(params: GetAchPaymentScreenParams): Single<AchPaymentScreenResult> = load(params)

    /**
     * paymentMethodLimit is null when no ACH payment type of the expected class was returned.
     * paymentMethod is null only when there is no ACH method and no method matching the selected
     * account.
     */
    data class AchPaymentScreenResult(
        val currencies: List<Currency>,
        val paymentMethodLimit: AchPaymentLimits?,
        val paymentMethod: PaymentMethod?,
        private val paymentTypes: List<PaymentType>,
        val userInfo: UserInfo
    )

    data class GetAchPaymentScreenParams(private val currencyCode: String)
}
