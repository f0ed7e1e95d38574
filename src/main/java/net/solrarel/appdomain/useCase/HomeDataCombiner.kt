/*
 * Merges the nine home-screen inputs into one LoadHomeData.Result when used as the Single.zip
 * combiner in LoadHomeData. The payment options and the chosen Google Pay type are fixed at
 * construction, because they come from an earlier request, while the nine zipped values arrive
 * through apply, which hands them to combine unchanged. Besides copying fields, it works out
 * whether quick buy is offered from the payment types and the device's Google Pay readiness.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.functions.Function9
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.usecase.GetAppVersionUseCase
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetLegalAcceptance
import net.solrarel.data.useCase.api.GetNewAssets
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase

/**
 * The type arguments of Function9 must stay in the same order as the sources passed to Single.zip,
 * because RxJava passes the emitted values by position.
 */
internal class HomeDataCombiner(
    private val result: GetPaymentOptions.Result,
    private val googlePayPaymentType: GooglePayPaymentType?,
) : Function9<
    List<TradingPair>,
    List<Currency>,
    SelectedCurrencyUseCase.Result,
    GetAppVersionUseCase.AppVersionResult,
    GooglePayAvailabilityUseCase.IsReadyToPayResult,
    GetFeatureStatuses.GetFeatureStatusesResult,
    UserInfo,
    GetNewAssets.GetNewAssetsResult,
    GetLegalAcceptance.LegalAcceptanceResult,
    LoadHomeData.Result
    > {

    private fun combine(
        tradingPairs: List<TradingPair>,
        currencies: List<Currency>,
        defaultCurrencyResult: SelectedCurrencyUseCase.Result,
        appVersionInfoResult: GetAppVersionUseCase.AppVersionResult,
        googlePayStatusResult: GooglePayAvailabilityUseCase.IsReadyToPayResult,
        featureStatusResult: GetFeatureStatuses.GetFeatureStatusesResult,
        userInfo: UserInfo,
        newAssets: GetNewAssets.GetNewAssetsResult,
        legalAcceptanceResult: GetLegalAcceptance.LegalAcceptanceResult,
    ): LoadHomeData.Result {
        // Only the first CREDIT_CARD entry is looked at; if its payment is not a CardPaymentType,
        // the safe cast yields null and the card counts as absent.
        val creditCardPaymentType = result.paymentTypes.firstOrNull { item ->
            item.paymentType == PaymentMethodLocalType.CREDIT_CARD
        }?.payment as? CardPaymentType
        // PayPal uses the same lookup: a missing entry and a payment of another class both give
        // null.
        val paypalPaymentType = result.paymentTypes.firstOrNull { item ->
            item.paymentType == PaymentMethodLocalType.PAY_PAL
        }?.payment as? PayPalPaymentType

        // Quick buy is true if a card or PayPal type exists, or if a Google Pay type exists and
        // the device reports it ready; for example, with neither card nor PayPal, a Google Pay
        // type with isGooglePayAvailable false gives false. A null showSimpleAppPromo becomes
        // false.
        return LoadHomeData.Result(
            tradingPairs = tradingPairs,
            currencies = currencies,
            selectedCurrency = defaultCurrencyResult.currency,
            appVersionInfo = appVersionInfoResult.appVersionInfo,
            isQuickBuySupported = creditCardPaymentType != null
                || paypalPaymentType != null
                || (googlePayPaymentType != null && googlePayStatusResult.isGooglePayAvailable),
            isEarnEnabled = userInfo.isEarnEnabled,
            statuses = featureStatusResult.statuses,
            hasEnabledTwoFa = userInfo.has2Fa,
            verificationStatus = userInfo.userInfoVerificationStatus,
            isManagedUser = userInfo.isManagedUser,
            newAssets = newAssets,
            legalAcceptance = legalAcceptanceResult.legalAcceptance,
            showSimpleAppPromo = userInfo.showSimpleAppPromo ?: false,
        )
    }

    // Single.zip calls this once every source has emitted; it forwards its arguments to combine in
    // the same order.
    override fun apply(
        tradingPairs: List<TradingPair>,
        currencies: List<Currency>,
        defaultCurrencyResult: SelectedCurrencyUseCase.Result,
        appVersionInfoResult: GetAppVersionUseCase.AppVersionResult,
        googlePayStatusResult: GooglePayAvailabilityUseCase.IsReadyToPayResult,
        featureStatusResult: GetFeatureStatuses.GetFeatureStatusesResult,
        userInfo: UserInfo,
        newAssets: GetNewAssets.GetNewAssetsResult,
        legalAcceptanceResult: GetLegalAcceptance.LegalAcceptanceResult,
    ): LoadHomeData.Result {
        return combine(
            tradingPairs,
            currencies,
            defaultCurrencyResult,
            appVersionInfoResult,
            googlePayStatusResult,
            featureStatusResult,
            userInfo,
            newAssets,
            legalAcceptanceResult,
        )
    }
}
