/*
 * Builds the ACH payment screen state from the five values that GetAchPaymentScreenData.load zips
 * together, so it runs only once every source has succeeded. It takes the spending limits from the
 * ACH payment type and chooses one payment method to show. Currencies, the full payment type list
 * and user info pass through unchanged.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.Function5
import net.solrarel.commondomain.usecase.GetSelectedAchBankAccount
import net.solrarel.commondomain.usecase.payment.PaymentMethodsUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.GetPaymentTypes

internal object AchPaymentScreenCombiner : Function5<
    List<Currency>,
    PaymentMethodsUseCase.PaymentMethodsResult,
    GetPaymentTypes.Result,
    GetSelectedAchBankAccount.AchBankIdResult,
    UserInfo,
    GetAchPaymentScreenData.AchPaymentScreenResult
    > {

    override fun apply(
        currencies: List<Currency>,
        paymentMethodsResult: PaymentMethodsUseCase.PaymentMethodsResult,
        paymentTypesResult: GetPaymentTypes.Result,
        selectedAchBankAccountResult: GetSelectedAchBankAccount.AchBankIdResult,
        userInfo: UserInfo
    ): GetAchPaymentScreenData.AchPaymentScreenResult {

        val paymentTypes = paymentTypesResult.paymentTypes
        // Only the first entry whose type is ACH is checked; if that entry is not an
        // AchPaymentType, the safe cast yields null and paymentLimits below is null too.
        val paymentType = paymentTypes.find {
            it.type == PaymentMethodType.ACH
        } as? AchPaymentType

        val paymentLimits = paymentType?.limits

        // Default choice is the first ACH method in list order, or null when the list has none.
        var paymentMethod: PaymentMethod? = paymentMethodsResult.paymentMethods.find {
            it.paymentType == PaymentMethodType.ACH
        }

        // The selected bank account takes precedence over the first ACH method
        paymentMethodsResult.paymentMethods.find { paymentMethodInfo ->
            paymentMethodInfo.externalId == selectedAchBankAccountResult.achBankId
        }?.let {
            paymentMethod = it
        }

        // Arguments are positional, so their order must match the AchPaymentScreenResult
        // constructor.
        return GetAchPaymentScreenData.AchPaymentScreenResult(
            currencies,
            paymentLimits,
            paymentMethod,
            paymentTypes,
            userInfo
        )
    }
}
