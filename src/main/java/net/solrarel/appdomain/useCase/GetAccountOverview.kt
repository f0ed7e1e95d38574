/*
 * Assembles one account overview for the selected counter currency by chaining RxJava Single
 * requests and folding their results into an OverviewResult. buildOverview waits for user info,
 * then currencies, then BUY payment options, one after another. The payment options feed a Google
 * Pay readiness check, and only after that check answers are the six remaining requests combined
 * with Single.zip. The counter currency code is read once from the provider and shared by most of
 * the requests. An error from any request fails the whole overview, because flatMap and zip pass
 * errors straight through.
 */
package net.solrarel.appdomain.useCase

import app.error.SingleUseCase
import app.providers.SelectedCounterCurrencyProvider
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.commondomain.model.BalanceHistoryItem
import net.solrarel.commondomain.model.PaymentMethodLocalType
import net.solrarel.commondomain.model.PaymentMethodRequestType
import net.solrarel.commondomain.usecase.GetBalanceHistory
import net.solrarel.commondomain.usecase.GooglePayAvailabilityUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.Balance
import net.solrarel.data.model.remote.BalanceAccount
import net.solrarel.data.model.remote.BalanceHistoryPeriod
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.UserInfoVerificationStatus
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.model.remote.earn.EarnOption
import net.solrarel.data.model.remote.isIncUser
import net.solrarel.data.model.remote.payment.AchPaymentType
import net.solrarel.data.model.remote.payment.CardPaymentType
import net.solrarel.data.model.remote.payment.GooglePayPaymentType
import net.solrarel.data.model.remote.payment.PayPalPaymentType
import net.solrarel.data.useCase.api.GetAccountsAndBalances
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.SubmitAuthorizationOutcome
import net.solrarel.data.useCase.api.staking.GetEarnOptionsUseCase
import net.solrarel.data.useCase.domain.SelectedCurrencyUseCase

/**
 * Builds the account overview in one OverviewResult from user info, currencies, trading pairs, balances,
 * BUY payment options, Google Pay availability, default currency, balance history, authorization
 * requests and earn options.
 */
public class GetAccountOverview(
    private val appRepository: AppRepository,
    private val selectedCounterCurrencyProvider: SelectedCounterCurrencyProvider,
    private val getUserInfo: GetUserInfoUseCase,
    private val getAccountsAndBalances: GetAccountsAndBalances,
    private val getSupportedPaymentTypesByRequestType: GetPaymentOptions,
    private val getDefaultCurrency: SelectedCurrencyUseCase,
    private val getBalanceHistory: GetBalanceHistory,
    private val getAuthorizationRequests: SubmitAuthorizationOutcome,
    private val getEarnOptions: GetEarnOptionsUseCase,
    private val getGooglePayStatus: GooglePayAvailabilityUseCase,
) : SingleUseCase<GetAccountOverview.OverviewParams, GetAccountOverview.OverviewResult>() {
    /**
     * The use-case entry point and the public buildOverview produce the same Single, so callers
     * may use either.
     */
    override fun createSingle(params: OverviewParams): Single<OverviewResult> = buildOverview(params)

    /**
     * period and accountId are used only by the balance history request; every other request
     * depends on the counter currency alone.
     */
    public data class OverviewParams(
        val period: BalanceHistoryPeriod,
        val accountId: String,
    )

    /**
     * The nullable fields pass through whatever the balance history, authorization and payment
     * option sources return, without null checks here.
     */
    public data class OverviewResult(
        val totalBalances: List<Balance>,
        val accountsBalances: List<BalanceAccount>,
        val accounts: List<Account>,
        val currencies: List<Currency>,
        val earnOptions: List<EarnOption>,
        val selectedCounterCurrency: Currency,
        val tradingPairs: List<TradingPair>,
        val hasWithdrawalReservation: Boolean,
        val isPayPalSupported: Boolean,
        val isCardSupported: Boolean,
        val isGooglePaySupported: Boolean,
        val withdrawalReservation: BigDecimal,
        val supportedPaymentTypesByRequestTypeResult: GetPaymentOptions.Result?,
        val userVerificationStatus: UserInfoVerificationStatus,
        val hasEnabledTwoFa: Boolean,
        val isEarnEnabled: Boolean,
        val defaultCurrency: Currency,
        val isCustomerINC: Boolean,
        val balanceHistory: List<BalanceHistoryItem>?,
        val authorizationRequests: List<AuthorizationRequest>?,
        val isManagedUser: Boolean,
        val showRiskDisclaimer: Boolean,
        val riskDisclaimerUrl: String,
        val normeTecEnabled: Boolean,
    )

    /**
     * compareTo ignores scale, so 0.00 counts as zero and returns false, while 0.01 returns true.
     * equals would treat 0 and 0.00 as different values.
     */
    private fun isPositive(decimal: BigDecimal): Boolean {
        return decimal.compareTo(BigDecimal.ZERO) > 0
    }

    /**
     * Each request below is only assembled here and is subscribed to when the chain reaches it.
     * user info, currencies and payment options run strictly in that order, and the zip group
     * starts last.
     */
    public fun buildOverview(params: OverviewParams): Single<OverviewResult> {
        // This one read is shared by payment options, balance history, earn options and the
        // selectedCurrency lookup, so they all see the same code.
        val counterCurrencyCode = selectedCounterCurrencyProvider.currencyCode
        val currenciesRequest = appRepository.getCurrencies()
        val tradingPairsRequest = appRepository.getTradingPairs()
        // The balances request reads the provider again and upper-cases the code, unlike the other
        // requests, which receive counterCurrencyCode exactly as read.
        val balancesRequest = getAccountsAndBalances.getAccountsAndBalances(
            GetAccountsAndBalances.Params(
                selectedCounterCurrencyProvider.currencyCode.toUpperEnglish(),
            ),
        )

        // Only BUY options are requested. The PayPal, card, ACH and Google Pay flags below all
        // derive from this single result.
        val supportedPaymentTypesByRequestTypeRequest =
            getSupportedPaymentTypesByRequestType.execute(
                GetPaymentOptions.Params(
                    counterCurrencyCode,
                    PaymentMethodRequestType.BUY,
                ),
            )
        val accountInfoRequest = getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params())
        // forceLocalCurrency = true is always passed, so defaultCurrency may differ from the
        // selected counter currency.
        val defaultCurrencyRequest =
            getDefaultCurrency.execute(SelectedCurrencyUseCase.Params(forceLocalCurrency = true))

        val balanceHistoryRequest =
            getBalanceHistory.load(
                GetBalanceHistory.Params(
                    counterCurrencyCode,
                    params.period,
                    params.accountId,
                ),
            )
        // Only the data payload is kept, which becomes authorizationRequests in the result.
        val authorizationRequestsRequest = getAuthorizationRequests.createSingle(SubmitAuthorizationOutcome.Params()).map { it.data }

        val earnOptionsRequest = getEarnOptions.fetchEarnOptions(
            GetEarnOptionsUseCase.EarnOptionsParams(counterCurrencyCode),
        )

        // The nesting makes each inner request start only after the outer one succeeds. This is
        // needed because selectedCurrency and the Google Pay check depend on earlier results.
        return accountInfoRequest.flatMap { userInfo ->
            currenciesRequest.flatMap { currencies ->
                supportedPaymentTypesByRequestTypeRequest.flatMap { supportedPaymentTypesResult ->
                    val selectedCurrency = currencies.firstOrNull {
                        // The match ignores case, so "usd" finds "USD". If no currency matches,
                        // the !! throws inside the lambda and the returned Single fails with that
                        // error.
                        it.code.equals(counterCurrencyCode, ignoreCase = true)
                    }!!

                    // firstOrNull takes the first GOOGLE_PAY entry when several exist. The safe
                    // cast yields null if the entry's payment has another class, so missing and
                    // mismatched entries are handled the same way.
                    val googlePayPaymentType = supportedPaymentTypesResult.paymentTypes
                        .firstOrNull { it.paymentType == PaymentMethodLocalType.GOOGLE_PAY }
                        ?.payment as? GooglePayPaymentType

                    // The check runs even when googlePayPaymentType is null; in that case it
                    // receives two empty lists.
                    getGooglePayStatus.checkAvailability(
                        GooglePayAvailabilityUseCase.IsReadyToPayParams(
                            allowedCardAuthMethods = googlePayPaymentType?.credentials?.allowedCardAuthMethods.orEmpty(),
                            supportedCardNetworks = googlePayPaymentType?.credentials?.supportedCardNetworks.orEmpty(),
                        ),
                    ).flatMap { isGooglePaySupportedResult ->
                        Single.zip(
                            tradingPairsRequest,
                            balancesRequest,
                            defaultCurrencyRequest,
                            balanceHistoryRequest,
                            authorizationRequestsRequest,
                            earnOptionsRequest,
                        ) { tradingPairs, balances, defaultCurrency, balanceHistory, authorizationRequests, earnOptionsResult ->
                            val achPaymentType = supportedPaymentTypesResult.paymentTypes
                                .firstOrNull { it.paymentType == PaymentMethodLocalType.ACH }
                                ?.payment as? AchPaymentType

                            // Without ACH limits there is no reservation.
                            val withdrawalReservation =
                                achPaymentType?.limits?.withdrawalReservation ?: BigDecimal.ZERO

                            // For example, a reservation of 25.00 gives true, while a missing ACH
                            // entry gives ZERO and therefore false.
                            val hasWithdrawalReservation = isPositive(withdrawalReservation)

                            // This flag comes from user info, not from the earn options request,
                            // whose options are passed on separately.
                            val isEarnEnabled = userInfo.isEarnEnabled

                            // Only the presence of a matching card entry matters; the result
                            // stores cardPaymentType != null, not the card data.
                            val cardPaymentType = supportedPaymentTypesResult.paymentTypes
                                .firstOrNull { it.paymentType == PaymentMethodLocalType.CREDIT_CARD }
                                ?.payment as? CardPaymentType

                            // Both conditions are required. If the device reports Google Pay ready
                            // but the BUY options lack a GOOGLE_PAY entry, the flag is still
                            // false.
                            val isGooglePaySupported = googlePayPaymentType != null && isGooglePaySupportedResult.isGooglePayAvailable

                            // As with cards, only the existence of a PayPal entry of the right
                            // class is stored.
                            val payPalPaymentType = supportedPaymentTypesResult.paymentTypes
                                .firstOrNull { it.paymentType == PaymentMethodLocalType.PAY_PAL }
                                ?.payment as? PayPalPaymentType

                            // Arguments are positional and must follow the declaration order of
                            // OverviewResult. Many neighbouring fields are Booleans, so a swap would still
                            // compile and would silently mislabel flags.
                            OverviewResult(
                                balances.totalBalances,
                                balances.accountsBalances,
                                balances.accounts,
                                currencies,
                                earnOptionsResult.earnOptions.options,
                                selectedCurrency,
                                tradingPairs,
                                hasWithdrawalReservation,
                                payPalPaymentType != null,
                                cardPaymentType != null,
                                isGooglePaySupported,
                                withdrawalReservation,
                                supportedPaymentTypesResult,
                                userInfo.userInfoVerificationStatus,
                                userInfo.has2Fa,
                                isEarnEnabled,
                                defaultCurrency.currency,
                                userInfo.companyEntity.isIncUser(),
                                balanceHistory.balanceHistory,
                                authorizationRequests,
                                userInfo.isManagedUser,
                                userInfo.showVaspInvestmentRiskWarning,
                                userInfo.vaspInvestmentRiskWarningUrl.orEmpty(),
                                userInfo.isNormeTecEnabled,
                            )
                        }
                    }
                }
            }
        }
    }
}
