/*
 * Loads everything the home screen needs as one Single<Result>. It first fetches the payment
 * options for buying in the selected counter currency. It uses any Google Pay payment type found
 * there to ask whether Google Pay is ready, then zips that check with eight other requests through
 * HomeDataCombiner. The combined result then goes to PromoZipMapper, which adds the what's-new,
 * promo and notification-permission flags. Both steps use Single.zip, so an error from any source
 * fails the whole load.
 */
package net.solrarel.appdomain.useCase

import android.content.Context
import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.commondomain.usecase.GetAppVersionUseCase
import net.solrarel.commondomain.usecase.GetProToSimplePromo
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.commondomain.usecase.ShouldShowWhatsNew
import net.solrarel.data.model.remote.AppVersionInfo
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.LegalAcceptance
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetLegalAcceptance
import net.solrarel.data.useCase.api.GetNewAssets
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase
import app.providers.SelectedCounterCurrencyProvider
import app.contracts.RefreshableSingleProvider

/**
 * The four internal properties are read by PromoZipMapper and PromoCombiner in the second stage;
 * the private ones are used only inside createSingle.
 */
class LoadHomeData(
    internal val context: Context,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val getSupportedPaymentTypesByRequestType: GetPaymentOptions,
    private val getUserInfo: GetUserInfoUseCase,
    private val getAppVersionInfo: GetAppVersionUseCase,
    private val getFeatureStatus: GetFeatureStatuses,
    private val getNewAssets: GetNewAssets,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getLegalAcceptance: GetLegalAcceptance,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
    internal val showWhatsNew: ShouldShowWhatsNew,
    internal val showProToSimplePromo: GetProToSimplePromo,
    internal val notificationPermissionStore: RefreshableSingleProvider,
) : SingleUseCase<Unit, LoadHomeData.Result>() {

    /**
     * The last four fields have defaults because HomeDataCombiner leaves them out; PromoCombiner
     * then sets all four through copy.
     */
    data class Result(
        val tradingPairs: List<TradingPair>,
        val currencies: List<Currency>,
        val selectedCurrency: Currency,
        val appVersionInfo: AppVersionInfo?,
        val isQuickBuySupported: Boolean,
        val isEarnEnabled: Boolean,
        val statuses: List<FeatureStatus>?,
        val hasEnabledTwoFa: Boolean,
        val verificationStatus: UserInfoVerificationStatus,
        val isManagedUser: Boolean,
        val newAssets: GetNewAssets.GetNewAssetsResult,
        val legalAcceptance: LegalAcceptance?,
        val showSimpleAppPromo: Boolean,
        val showWhatsNew: Boolean = false,
        val showProToSimplePromo: Boolean = false,
        val showNotificationPermission: Boolean = true,
        val proToSimplePromoEndDate: String = "",
    )

    override fun createSingle(params: Unit): Single<Result> {
        /**
         * The eight independent requests are built here but combined only inside the flatMap
         * below, alongside the Google Pay check, which depends on the payment options.
         */
        val tradingPairsSingle = getTradingPairs.doExecute(RefreshableFetchUseCase.Params())
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.Params())
        val getDefaultCurrencySingle = getDefaultCurrency.execute(SelectedCurrencyUseCase.Params())
        val appVersionSingle = getAppVersionInfo.execute(Unit)
        /**
         * Payment options are requested for the BUY request type, in the currency code read from
         * the provider when createSingle runs.
         */
        val getGooglePaySingle = getSupportedPaymentTypesByRequestType.execute(
            GetPaymentOptions.Params(
                currencyCode = selectedCounterCurrencyProvider.currencyCode,
                requestType = PaymentMethodRequestType.BUY,
            )
        )
        val getUserInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        val featureStatusSingle = getFeatureStatus.fetchFeatureStatuses(GetFeatureStatuses.GetFeatureStatusesParams())
        val newAssetsSingle = getNewAssets.loadNewAssets(Unit)
        val legalAcceptanceSingle = getLegalAcceptance.fetchLegalAcceptance(Unit)
        /**
         * flatMap is needed because the Google Pay readiness request cannot be built until the
         * payment options have arrived.
         */
        return getGooglePaySingle.flatMap { paymentTypesRequestResult ->
            // Google Pay availability is checked with the credentials of the offered Google Pay payment type
            val googlePayGooglePayPaymentType = paymentTypesRequestResult.paymentTypes
                .firstOrNull { it.paymentType == PaymentMethodLocalType.GOOGLE_PAY }?.payment as? GooglePayPaymentType
            // When no Google Pay type is offered, empty lists are sent; HomeDataCombiner then
            // treats quick buy through Google Pay as unsupported, whatever this check returns.
            val googlePayStatusSingle = getGooglePayStatus.checkAvailability(
                GooglePayAvailabilityUseCase.IsReadyToPayParams(
                    allowedCardAuthMethods = googlePayGooglePayPaymentType?.credentials?.allowedCardAuthMethods ?: emptyList(),
                    supportedCardNetworks = googlePayGooglePayPaymentType?.credentials?.supportedCardNetworks ?: emptyList(),
                )
            )

            // The order of these nine sources must match the parameters of HomeDataCombiner.apply;
            // the same payment options and Google Pay type go to its constructor so that quick buy
            // can be worked out.
            Single.zip(
                tradingPairsSingle,
                currenciesSingle,
                getDefaultCurrencySingle,
                appVersionSingle,
                googlePayStatusSingle,
                featureStatusSingle,
                getUserInfoSingle,
                newAssetsSingle,
                legalAcceptanceSingle,
                HomeDataCombiner(paymentTypesRequestResult, googlePayGooglePayPaymentType),
            ).flatMap(PromoZipMapper(this))
        }
    }
}
