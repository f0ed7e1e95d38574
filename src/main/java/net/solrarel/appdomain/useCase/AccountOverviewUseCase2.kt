/*
 * Builds one account overview result from several data sources, chained as RxJava Singles. Payment
 * types are fetched first because their Google Pay credentials feed the Google Pay availability
 * check. That check is then zipped with user info, balances, tickers, currencies, trading pairs,
 * the selected trading pair and feature statuses. The zip derives payment support flags, a card
 * limit flag and the fee. Staking disclaimer data for the selected pair's base asset is added last
 * by copying the result.
 */
package net.solrarel.appdomain.useCase

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.commondomain.usecase.GetAssetStakingInfo
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.commondomain.usecase.SelectTradingPairUseCase
import net.solrarel.data.extensions.toLowerEnglish
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.CurrencyType
import net.solrarel.data.model.remote.Fee
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.payment.PaymentMethodType
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.FetchWithRefreshOption
import net.solrarel.data.useCase.api.GetBalanceAccount
import net.solrarel.data.useCase.api.GetFeatureStatuses
import net.solrarel.data.useCase.api.GetPaymentTypes
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.RefreshableFetchUseCase
import app.providers.AccountProvider
import app.providers.SelectedCounterCurrencyProvider
import app.error.SingleUseCase

/**
 * Depends only on injected use cases and providers; the selected account and counter currency are
 * read from the providers at call time.
 */
class AccountOverviewUseCase2(
    private val getBalancesForAccountId: GetBalanceAccount,
    private val getTickers: FetchWithRefreshOption,
    private val getTradingPairs: RefreshableFetchUseCase,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getSelectedTradingPair: SelectTradingPairUseCase,
    private val accountProvider: AccountProvider,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getUserInfo: GetUserInfoUseCase,
    private val getFeatureStatus: GetFeatureStatuses,
    private val getPaymentTypes: GetPaymentTypes,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
    private val getAutoStakingDisclaimerInfo: GetAssetStakingInfo,
) : SingleUseCase<AccountOverviewUseCase2.AccountOverviewParams, AccountOverviewUseCase2.AccountOverviewResult>() {
    /**
     * Only affects the balance request, where it is passed as forceRefreshBalances; the other
     * fetches use default params.
     */
    data class AccountOverviewParams(val refreshBalances: Boolean)

    /**
     * The last two fields keep their defaults when the zip creates the result and are filled in by
     * the staking step.
     */
    data class AccountOverviewResult(
        val userInfo: UserInfo,
        val balance: BalanceAccount,
        val tickers: List<Ticker>,
        val tradingPairs: List<TradingPair>,
        val currencies: List<Currency>,
        val isCreditCardSupported: Boolean,
        val isPayPalSupported: Boolean,
        val isGooglePaySupported: Boolean,
        val featureStatuses: List<FeatureStatus>?,
        val hasReachedDailyCardPurchaseLimit: Boolean,
        val selectedTradingPair: TradingPair,
        val selectedAccountId: String,
        val fee: Fee,
        val isAssetAutoStakingDisclaimerVisible: Boolean = false,
        val assetStakingApy: String? = null
    )

    /**
     * Entry point for SingleUseCase; all work happens in loadAccountOverview.
     */
    override fun createSingle(params: AccountOverviewParams): Single<AccountOverviewResult> = loadAccountOverview(params)

    /**
     * The Singles declared here are combined only inside the payment types flatMap, so they are
     * zipped after payment types succeed. An error from any source fails the whole result.
     */
    fun loadAccountOverview(params: AccountOverviewParams): Single<AccountOverviewResult> {
        val userInfoSingle = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        /**
         * The currency code and selected account are taken from the providers when this method
         * runs.
         */
        val balancesSingle = getBalancesForAccountId.fetchBalanceAccount(
            GetBalanceAccount.Params(
                selectedCounterCurrencyProvider.currencyCode,
                accountProvider.selectedAccount,
                forceRefreshBalances = params.refreshBalances,
            ),
        )
        val tickersSingle = getTickers.fetch(FetchWithRefreshOption.FetchWithRefreshOptionParams())
        val currenciesSingle = getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams())

        val paymentTypesSingle = getPaymentTypes.fetchPaymentTypes(GetPaymentTypes.Params(PaymentMethodFlow.DIRECT))
        val tradingPairsSingle = getTradingPairs.doExecute(RefreshableFetchUseCase.RefreshableFetchParams())
        val selectedTradingPairSingle = getSelectedTradingPair.selectTradingPair(SelectTradingPairUseCase.SelectTradingPairParams())
        val featureStatusSingle = getFeatureStatus.fetchFeatureStatuses(GetFeatureStatuses.GetFeatureStatusesParams())

        return paymentTypesSingle.flatMap { paymentTypesResult ->
            val googlePayPaymentType = paymentTypesResult.paymentTypes.find {
                it.type == PaymentMethodType.GOOGLE_PAY
            } as? GooglePayPaymentType

            // A missing Google Pay entry or missing credentials gives empty lists, and the
            // availability check still runs with them.
            val allowedCardAuthMethods = googlePayPaymentType?.credentials?.allowedCardAuthMethods ?: emptyList()
            val supportedCardNetworks = googlePayPaymentType?.credentials?.supportedCardNetworks ?: emptyList()

            val googlePayStatusSingle = getGooglePayStatus.checkAvailability(
                GooglePayAvailabilityUseCase.IsReadyToPayParams(
                    allowedCardAuthMethods,
                    supportedCardNetworks,
                ),
            )

            // Emits only after all eight sources succeed and passes their values to the lambda in
            // this order.
            Single.zip(
                userInfoSingle,
                balancesSingle,
                tickersSingle,
                currenciesSingle,
                tradingPairsSingle,
                selectedTradingPairSingle,
                featureStatusSingle,
                googlePayStatusSingle,
            ) { userInfoResult, balancesResult, tickersResult, currenciesResult, tradingPairsResult, selectedTradingPairResult, featureStatusResult, googlePayStatusResult ->

                val selectedTradingPair = selectedTradingPairResult.selectedTradingPair
                // Codes match ignoring case. With duplicate codes the base takes the last match
                // and the counter takes the first.
                val base = currenciesResult.lastOrNull { it.code.equals(selectedTradingPair.base, ignoreCase = true) }
                val counter = currenciesResult.firstOrNull { it.code.equals(selectedTradingPair.counter, ignoreCase = true) }
                // True only for a crypto base with a fiat counter. For example, a crypto BTC base
                // and a fiat EUR counter give true. An unknown code leaves its currency null,
                // which gives false.
                val isCrypto = base?.type == CurrencyType.CRYPTO && counter?.type == CurrencyType.FIAT

                val cardPaymentType = paymentTypesResult.paymentTypes.find {
                    it.type == PaymentMethodType.CREDIT_CARD
                } as? CardPaymentType

                // A missing card type or missing limits counts as limit reached. Otherwise it is
                // reached when paymentRequestsAvailable is zero or below, so 3 gives false and 0
                // gives true.
                val hasReachedLimit = cardPaymentType?.limits?.let {
                    it.paymentRequestsAvailable <= 0
                } ?: true

                // Plain concatenation, for example base "BTC" and counter "EUR" give "BTCEUR"
                // before toLowerEnglish. Each supportedPairs list is checked against the converted
                // form.
                val pair = selectedTradingPair.base + selectedTradingPair.counter
                val pairLowercase = pair.toLowerEnglish()

                // Comparing with true turns a null type or null supportedPairs into false.
                val cardSupportedForTradingPair = cardPaymentType?.supportedPairs?.contains(pairLowercase) == true

                val googlePaySupportedForTradingPair = googlePayPaymentType?.supportedPairs?.contains(pairLowercase) == true
                // All four conditions must hold: a Google Pay entry exists, the device check
                // reports it available, the pair is listed, and the pair is crypto against fiat.
                val isGooglePaySupported = googlePayPaymentType != null &&
                    googlePayStatusResult.isGooglePayAvailable &&
                    googlePaySupportedForTradingPair &&
                    isCrypto

                // Looked up the same way as the other payment types: first match, then a safe
                // cast.
                val payPalPaymentType = paymentTypesResult.paymentTypes.find {
                    it.type == PaymentMethodType.PAY_PAL
                } as? PayPalPaymentType

                val payPalSupportedForTradingPair = payPalPaymentType?.supportedPairs
                    ?.contains(pairLowercase) == true

                // Unlike Google Pay, PayPal needs no device availability check.
                val isPayPalSupported = payPalPaymentType != null && payPalSupportedForTradingPair && isCrypto

                // The fee is keyed by the pair's name, not by the concatenated code. A missing
                // entry becomes a Fee with both amounts zero.
                val fee = userInfoResult.fees[selectedTradingPair.name] ?: Fee(BigDecimal.ZERO, BigDecimal.ZERO)
                val balance = balancesResult.balanceAccount
                val isCreditCardSupported = cardPaymentType != null && isCrypto && cardSupportedForTradingPair
                // Read from the provider again here instead of reusing the value passed to the
                // balance request.
                val accountId = accountProvider.selectedAccount

                AccountOverviewResult(
                    userInfoResult,
                    balance,
                    tickersResult,
                    tradingPairsResult,
                    currenciesResult,
                    isCreditCardSupported,
                    isPayPalSupported,
                    isGooglePaySupported,
                    featureStatusResult.statuses,
                    hasReachedLimit,
                    selectedTradingPair,
                    accountId,
                    fee,
                )
            }.flatMap { accountOverviewResult ->
                getAutoStakingDisclaimerInfo
                    .createStakingInfo(GetAssetStakingInfo.StakingInfoParams(accountOverviewResult.selectedTradingPair.base))
                    .map {
                        // copy keeps every zipped field and replaces only the two staking fields
                        // with the staking result for the base asset.
                        accountOverviewResult.copy(
                            isAssetAutoStakingDisclaimerVisible = it.isAssetAutoStakingDisclaimerVisible,
                            assetStakingApy = it.assetStakingApy,
                        )
                    }
            }
        }
    }
}
