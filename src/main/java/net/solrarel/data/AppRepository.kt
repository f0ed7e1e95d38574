/*
 * Gives the use cases one class through which they reach the backend REST API, the locally stored
 * session and the websocket. Almost every member makes one RestApi call and either returns its
 * Single as is or passes the response through a mapper object. Members declared to return a List
 * narrow the mapper's List<*> with typed(), directly or through the member they alias. The session
 * members read and write the session table through SessionDao, and registerDevice stores the token
 * response it receives. The socket members read socketServiceProvider.socket on each access and
 * hand back its Rx streams.
 */
package net.solrarel.data

import app.error.ApiException
import com.google.gson.Gson
import javax.inject.Provider
import net.solrarel.data.model.remote.notifications.NotificationType
import net.solrarel.data.model.remote.TransferType
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestOutcomeType
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.model.remote.Banner
import net.solrarel.data.model.remote.CampaignData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.PriceHistory
import net.solrarel.data.model.remote.Price
import net.solrarel.data.model.remote.Ticker
import net.solrarel.data.model.remote.TradingPair
import net.solrarel.data.model.remote.TransactionIntervalType
import net.solrarel.data.model.remote.UserComplianceCountry
import net.solrarel.data.model.remote.UserCountry
import net.solrarel.data.model.remote.account.response.Account
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizeAuthorizationRequestBody
import net.solrarel.data.model.remote.bankaccount.BankAccount
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType
import net.solrarel.data.model.remote.closeaccount.CloseAccountBody
import net.solrarel.data.model.remote.deposit.request.DepositCreateBody
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrency
import net.solrarel.data.model.remote.device.DeviceSafetyBody
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmBody
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationRequestBody
import net.solrarel.data.model.remote.earn.EarnHistory
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.model.remote.payment.PaymentMethod
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
import net.solrarel.data.model.remote.travelrule.TravelRuleVasp
import net.solrarel.data.source.local.dao.SessionDao
import net.solrarel.data.source.remote.api.RestApi
import net.solrarel.data.source.remote.api.params.DeviceParams
import net.solrarel.data.source.remote.socket.SocketServiceProvider
import net.solrarel.data.source.remote.socket.lib.RxWebsocket
import net.solrarel.data.source.remote.socket.model.SocketEvent
import net.solrarel.data.useCase.api.onboarding.UserComplianceCountriesQueryParams
import net.solrarel.data.useCase.api.usercountries.UserCountriesQueryParams
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.ActivateResponseWrapper
import net.solrarel.data.model.remote.AppOpenWrapper
import net.solrarel.data.model.remote.AppVersionInfoWrapper
import net.solrarel.data.model.remote.BalanceHistoryWrapper
import net.solrarel.data.model.remote.BalancesWrapper
import net.solrarel.data.model.remote.BannersWrapper
import net.solrarel.data.model.remote.CurrenciesWrapper
import net.solrarel.data.model.remote.CurrencyCategoryWrapper
import net.solrarel.data.model.remote.CurrencyDetailsWrapper
import net.solrarel.data.model.remote.CurrentCandleWrapper
import net.solrarel.data.model.remote.EntityAffiliationWrapper
import net.solrarel.data.model.remote.GiveawayCampaignWrapper
import net.solrarel.data.model.remote.LegalAcceptanceWrapper
import net.solrarel.data.model.remote.MarketsPopularWrapper
import net.solrarel.data.model.remote.MyDeviceWrapper
import net.solrarel.data.model.remote.MyDevicesWrapper
import net.solrarel.data.model.remote.NewAssetsWrapper
import net.solrarel.data.model.remote.OcraChallenge
import net.solrarel.data.model.remote.OrdersLive
import net.solrarel.data.model.remote.PhoneCountryCodesWrapper
import net.solrarel.data.model.remote.PricesHistoryWrapper
import net.solrarel.data.model.remote.PricesWrapper
import net.solrarel.data.model.remote.RedeemBonusWrapper
import net.solrarel.data.model.remote.ReferralStatusWrapper
import net.solrarel.data.model.remote.SavedCryptoAddressesWrapper
import net.solrarel.data.model.remote.Session
import net.solrarel.data.model.remote.SupportCategoriesWrapper
import net.solrarel.data.model.remote.TickersWrapper
import net.solrarel.data.model.remote.TradingPairsWrapper
import net.solrarel.data.model.remote.Transaction
import net.solrarel.data.model.remote.TransferTypeWrapper
import net.solrarel.data.model.remote.UserAchievementWrapper
import net.solrarel.data.model.remote.UserComplianceCountryWrapper
import net.solrarel.data.model.remote.UserCountriesWrapper
import net.solrarel.data.model.remote.UserCurrenciesWrapper
import net.solrarel.data.model.remote.UserInfoWrapper
import net.solrarel.data.model.remote.UserTransactionWrapper
import net.solrarel.data.model.remote.UserTransactionsWrapper
import net.solrarel.data.model.remote.WithdrawalRequestWrapper
import net.solrarel.data.model.remote.account.response.AccountsWrapper
import net.solrarel.data.model.remote.assetdetails.AssetDetailsWrapper
import net.solrarel.data.model.remote.assetdetails.AssetHistoryWrapper
import net.solrarel.data.model.remote.assetdetails.AssetPriceHistoryWrapper
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestsWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountFormWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountsWrapper
import net.solrarel.data.model.remote.closeaccount.CloseAccountCheckResponseWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrenciesWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfoWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatLimitWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatListWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyCompromisedWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyNonceWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationCurrenciesWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationWrapper
import net.solrarel.data.model.remote.earn.EarnAvailableBalanceWrapper
import net.solrarel.data.model.remote.earn.EarnHistoryWrapper
import net.solrarel.data.model.remote.earn.EarnOptInBody
import net.solrarel.data.model.remote.earn.EarnOptOutBody
import net.solrarel.data.model.remote.earn.EarnOptionsWrapper
import net.solrarel.data.model.remote.earn.EarnSubscribeBody
import net.solrarel.data.model.remote.earn.EarnType
import net.solrarel.data.model.remote.earn.EarnUnSubscribeBody
import net.solrarel.data.model.remote.earn.TermType
import net.solrarel.data.model.remote.featurestatus.FeatureStatusWrapper
import net.solrarel.data.model.remote.learn.response.LearnWrapper
import net.solrarel.data.model.remote.notifications.NotificationSettings
import net.solrarel.data.model.remote.notifications.NotificationSettingsBody
import net.solrarel.data.model.remote.notifications.NotificationSettingsWrapper
import net.solrarel.data.model.remote.notifications.NotificationTypesWrapper
import net.solrarel.data.model.remote.notifications.PushNotificationBody
import net.solrarel.data.model.remote.notifications.UpdatePriceAlert
import net.solrarel.data.model.remote.onboarding.request.ActivateBody
import net.solrarel.data.model.remote.onboarding.request.ChallengeBody
import net.solrarel.data.model.remote.onboarding.request.IxsaFenTokenBody
import net.solrarel.data.model.remote.onboarding.request.Login2FaBody
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.model.remote.onboarding.request.RegisterBody
import net.solrarel.data.model.remote.onboarding.request.ResendActivationBody
import net.solrarel.data.model.remote.onboarding.response.IxsaFenTokenWrapper
import net.solrarel.data.model.remote.onboarding.response.LoginWrapper
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyWrapperV2
import net.solrarel.data.model.remote.payment.PaymentCredentialsWrapper
import net.solrarel.data.model.remote.payment.PaymentMethodWrapper
import net.solrarel.data.model.remote.payment.PaymentMethodsWrapper
import net.solrarel.data.model.remote.payment.PaymentRequestWrapper
import net.solrarel.data.model.remote.payment.PaymentTypeWrapper
import net.solrarel.data.model.remote.paypal.request.PayPalProviderBody
import net.solrarel.data.model.remote.paypal.request.PayPalTokenBody
import net.solrarel.data.model.remote.paypal.response.PayPalTokenResponseWrapper
import net.solrarel.data.model.remote.plaid.PlaidLinkTokenWrapper
import net.solrarel.data.model.remote.referral.ReferralWrapper
import net.solrarel.data.model.remote.request.CreatePaymentMethodBody
import net.solrarel.data.model.remote.request.CreatePaymentRequestBody
import net.solrarel.data.model.remote.request.CreateWithdrawalBody
import net.solrarel.data.model.remote.request.FileResultBody
import net.solrarel.data.model.remote.request.MyDeviceBody
import net.solrarel.data.model.remote.request.PatchPaymentMethodBody
import net.solrarel.data.model.remote.request.PatchPaymentRequestBody
import net.solrarel.data.model.remote.request.RedeemBonusBody
import net.solrarel.data.model.remote.request.ReportRootedDeviceBody
import net.solrarel.data.model.remote.request.UserChangePasswordBody
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationBody
import net.solrarel.data.model.remote.request.UserPhoneNumberVerificationCodeBody
import net.solrarel.data.model.remote.simpleapp.SimpleAppCurrenciesFiatResponseWrapper
import net.solrarel.data.model.remote.simpleapp.SimpleAppPairsResponseWrapper
import net.solrarel.data.model.remote.simpleorder.CreateDefaultSimpleOrderBody
import net.solrarel.data.model.remote.simpleorder.CreateDefaultSimpleOrderResponseWrapper
import net.solrarel.data.model.remote.simpleorder.ExecuteSimpleOrderBody
import net.solrarel.data.model.remote.simpleorder.ExecuteSimpleOrderResponseWrapper
import net.solrarel.data.model.remote.simpleorder.SimpleOrderPaymentMethodType
import net.solrarel.data.model.remote.simpleorder.SimpleOrderQuoteQueryParams
import net.solrarel.data.model.remote.simpleorder.SimpleOrderQuoteResponseWrapper
import net.solrarel.data.model.remote.simpleorder.SimpleOrderStatusResponseWrapper
import net.solrarel.data.model.remote.simpleorder.UpdateSimpleOrderPaymentBody
import net.solrarel.data.model.remote.simpletickers.SimpleTickerWrapper
import net.solrarel.data.model.remote.tier.TierTransactionType
import net.solrarel.data.model.remote.tier.TierTransferType
import net.solrarel.data.model.remote.tier.request.TierLimitsVerifyBody
import net.solrarel.data.model.remote.tier.response.TierInformationWrapper
import net.solrarel.data.model.remote.tier.response.TierLimitVerifyWrapper
import net.solrarel.data.model.remote.tier.response.TierLimitWrapper
import net.solrarel.data.model.remote.trade.request.CreateOrderBodyWrapper
import net.solrarel.data.model.remote.trade.request.FeeCalculationRequest
import net.solrarel.data.model.remote.trade.request.UpdateOrdersBody
import net.solrarel.data.model.remote.trade.response.FeeCalculationResponseWrapper
import net.solrarel.data.model.remote.trade.response.OrderWrapper
import net.solrarel.data.model.remote.trade.response.OrdersWrapper
import net.solrarel.data.model.remote.tradewin.TradeWinOverviewWrapper
import net.solrarel.data.model.remote.tradingpair.FavoritePairBody
import net.solrarel.data.model.remote.tradingpair.FavoritePairWrapper
import net.solrarel.data.model.remote.travelrule.TravelRuleAddressBookWrapper
import net.solrarel.data.model.remote.travelrule.TravelRuleVaspWrapper
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalPollResponseWrapper
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalRequest
import net.solrarel.data.model.remote.travelrule.TravelRuleWithdrawalResponseWrapper
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalCryptoBody
import net.solrarel.data.model.remote.withdrawal.request.WithdrawalResendEmailBody
import net.solrarel.data.model.remote.withdrawal.response.WalletsWrapper
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoAmountWrapper
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoConfirmationWrapper
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalCryptoWrapper
import net.solrarel.data.model.remote.withdrawal.response.WithdrawalFiatWrapper
import net.solrarel.data.model.remote.withdrawfiat.BankTransferCurrenciesWrapper
import net.solrarel.data.model.remote.withdrawfiat.BankTransferPaymentTypesWrapper
import net.solrarel.data.source.remote.api.params.RefreshTokenParams
import net.solrarel.data.source.remote.api.params.RevokeTokenParams
import net.solrarel.data.source.remote.api.params.TokenParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response

/**
 * The data facade the use cases call: each member calls one endpoint of [RestApi] (or the local
 * session table, or the websocket) and unwraps the response where callers take the content.
 */
class AppRepository(
    private val restApiProvider: Provider<RestApi>,
    private val sessionDao: SessionDao,
    private val socketServiceProvider: SocketServiceProvider,
    private val gson: Gson,
) {

    // Read through a provider: the REST client's OkHttp interceptors themselves use this facade.
    private val restApi: RestApi
        get() = restApiProvider.get()

    /**
     * Narrows a mapper's List<*> to List<T> by an unchecked cast. Generic types are erased at run
     * time, so the cast itself never fails; an element of another type throws ClassCastException
     * only where it is read as T. T is inferred from the member's declared return type, for
     * example Single<List<Currency>> in getCurrencies.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Single<List<*>>.typed(): Single<List<T>> = map { it as List<T> }

    // Session (local)

    /**
     * The stored session. With none stored the user is not logged in, which the callers get as the
     * backend's refusal (an ApiException): AppActivity then opens onboarding.
     */
    fun getSession(): Single<SessionData> = sessionDao.getSessionCount().flatMap { count ->
        if (count > 0) sessionDao.getSession() else Single.error(ApiException(null))
    }

    /**
     * With no session row left, getSession fails with ApiException and hasSession maps a count of
     * 0, since both start from getSessionCount.
     */
    fun deleteSession() = sessionDao.deleteSession()

    /**
     * Writes sessionJson again with currentTimeInMillis as createdAt, so createdAt records the
     * last activity; registerDevice writes its row with the time the token arrived.
     */
    fun updateLastActivity(sessionJson: String, currentTimeInMillis: Long) =
        sessionDao.insertSession(SessionData(sessionModel = sessionJson, createdAt = currentTimeInMillis))

    /**
     * Emits whether a session is stored, i.e. whether a user is logged in.
     */
    fun hasSession(): Single<Boolean> = sessionDao.getSessionCount().map(PositiveIntToBooleanMapper)

    /**
     * The facade keeps no cache of its own, so there is nothing to drop.
     */
    fun logout() {}

    // Auth

    /**
     * Exchanges the authorization code for a session and stores it.
     */
    fun registerDevice(code: String?, codeChallenge: String?, deviceParams: DeviceParams?): Single<SessionData> =
        restApi.getToken(code.orEmpty(), codeChallenge.orEmpty(), deviceParams).map { session ->
            SessionData(sessionModel = gson.toJson(session), createdAt = System.currentTimeMillis())
                .also { sessionDao.insertSession(it) }
        }

    /**
     * Returns RestApi's Single unchanged. Unlike registerDevice, it writes nothing to the session
     * table.
     */
    fun refreshToken(refreshToken: String, deviceParams: DeviceParams) = restApi.refreshToken(refreshToken, deviceParams)

    /**
     * Only the token is sent; the local session row stays as it is until deleteSession removes it.
     */
    fun revokeToken(token: String) = restApi.revokeToken(token)

    fun authorize(challenge: String) = restApi.authorize(challenge)

    fun registerAccount(registerBody: RegisterBody) = restApi.register(registerBody)

    /**
     * The activation response goes through ActivateResponseMapper, while registerAccount returns
     * RestApi's Single unmapped.
     */
    fun activateAccount(activateBody: ActivateBody) =
        restApi.activate(activateBody).map(ActivateResponseMapper)

    fun resendActivation(resendActivationBody: ResendActivationBody) =
        restApi.resendActivation(resendActivationBody)

    fun login(loginBody: LoginBody) = restApi.login(loginBody)

    fun login2Fa(login2FaBody: Login2FaBody) = restApi.login2Fa(login2FaBody)

    /**
     * The same type string is what resendChallenge takes to send the challenge again.
     */
    fun submitChallenge(challengeBody: ChallengeBody, type: String) =
        restApi.verifyChallenge(challengeBody, type)

    fun resendChallenge(type: String) = restApi.resendChallenge(type)

    fun appOpen() = restApi.appOpen()

    fun getOcraChallenge() = restApi.getOcraChallenge()

    fun verifyOcraResponse(hotp: String) = restApi.verifyOcraResponse(hotp)

    fun ackLegalAcceptance(id: String) = restApi.ackLegalAcceptance(id)

    /**
     * Of the two legal-acceptance calls, only this one goes through RetrofitResultMapper;
     * ackLegalAcceptance returns RestApi's Single as is.
     */
    fun getLegalAcceptance() = restApi.getLegalAcceptance().map(RetrofitResultMapper)

    // User

    fun getUserInfo(refresh: Boolean) = restApi.getUserInfo().map(UserInfoMapper)

    /**
     * Overloaded by argument count: getAccounts(refresh) calls the user-info endpoint through
     * UserInfoMapper, the same as getUserInfo, while getAccounts() with no argument returns the
     * currency list from getCurrencies.
     */
    fun getAccounts(refresh: Boolean) = restApi.getUserInfo().map(UserInfoMapper)

    fun changePassword(body: UserChangePasswordBody) = restApi.changeUserPassword(body)

    fun requestPhoneVerification(body: UserPhoneNumberVerificationBody) = restApi.createUserPhoneNumberVerification(body)

    fun getTierInformation() = restApi.getTierInformation()

    /**
     * transactionType may be null and is forwarded as null; transferType is required.
     */
    fun getTierLimits(transactionType: TierTransactionType?, transferType: TierTransferType) =
        restApi.getTierLimits(transactionType, transferType)

    fun getLearnPosts(category: String, page: Int, perPage: Int) = restApi.getLearnPosts(category, page, perPage)

    fun getWallets() = restApi.getWallets()

    /**
     * AccountsMapper yields List<*>, which typed() narrows to List<Account>.
     */
    fun getSubAccounts(refresh: Boolean): Single<List<Account>> = restApi.getSubAccounts().map(AccountsMapper).typed()

    /**
     * subdivision may be null and is forwarded as null; country is required.
     */
    fun getEntityAffiliation(country: String, subdivision: String?) =
        restApi.getEntityAffiliation(country, subdivision).map(EntityAffiliationMapper)

    /**
     * The query params object is forwarded whole, and the result is narrowed to
     * List<UserComplianceCountry>.
     */
    fun getUserComplianceCountries(queryParams: UserComplianceCountriesQueryParams): Single<List<UserComplianceCountry>> =
        restApi.getUserComplianceCountries(queryParams).map(UserComplianceCountriesMapper).typed()

    fun getUserCountries(queryParams: UserCountriesQueryParams): Single<List<UserCountry>> =
        restApi.getUserCountries(queryParams).map(UserCountriesMapper).typed()

    fun getPhoneCountryCodes() = restApi.getPhoneCountryCodes()

    fun verifyPhoneCode(body: UserPhoneNumberVerificationCodeBody) =
        restApi.createUserPhoneNumberVerificationCode(body)

    fun getReferralStatus() = restApi.getReferralStatus().map(ReferralStatusMapper)

    fun getReferrals() = restApi.getReferrals()

    /**
     * campaignCode selects the campaign; the response goes through GiveawayCampaignMapper.
     */
    fun getGiveawayCampaign(campaignCode: String) = restApi.getGiveawayCampaign(campaignCode).map(GiveawayCampaignMapper)

    /**
     * Sends the CampaignData object as is through sendBranchCampaign.
     */
    fun joinCampaign(campaign: CampaignData) = restApi.sendBranchCampaign(campaign)

    fun getRedeemBonusBalance() = restApi.getRedeemBonusBalance()

    fun redeemBonus(body: RedeemBonusBody) = restApi.createRedeemBonus(body)

    fun closeAccount(body: CloseAccountBody) = restApi.closeAccount(body)

    fun closeAccountCheck() = restApi.closeAccountCheck()

    fun upgradeTierTwo() = restApi.upgradeTierTwo()

    fun verifyTierLimits(body: TierLimitsVerifyBody) = restApi.verifyTierLimits(body)

    /**
     * Posts to the V1 token endpoint for id; the response goes through IxsaFenTokenMapper.
     */
    fun submitFidoToken(id: String, body: IxsaFenTokenBody) =
        restApi.createIxsaFenTokenV1(id, body).map(IxsaFenTokenMapper)

    /**
     * Same body and id as submitFidoToken, but sent to the V2 endpoint and mapped by
     * IxsaFenTokenDataMapper instead.
     */
    fun updateFidoToken(id: String, body: IxsaFenTokenBody) =
        restApi.createIxsaFenTokenV2(id, body).map(IxsaFenTokenDataMapper)

    /**
     * Patches the V1 documents of id with a single VerificationDocumentsBodyV1.
     */
    fun uploadIdentityDocuments(id: String, document: VerificationDocumentsBodyV1) =
        restApi.patchVerificationDocumentsV1(id, document)

    /**
     * The V2 patch takes a wrapper body, not the V1 document type.
     */
    fun uploadVerificationDocuments(id: String, body: VerificationDocumentsBodyWrapperV2) =
        restApi.patchVerificationDocumentsV2(id, body)

    /**
     * Only a V2 finish call exists here; it takes just the verification id.
     */
    fun finishVerificationV2(id: String) = restApi.finishVerificationV2(id)

    // Markets

    fun getCurrencies(): Single<List<Currency>> = restApi.getCurrencies().map(CurrenciesMapper).typed()

    fun getAccounts(): Single<List<Currency>> = getCurrencies()

    /**
     * getAllCurrencies, getCurrencies2 and fetchAllData each call getCurrencies() anew, so each
     * call builds its own request chain and no response is shared between them.
     */
    fun getAllCurrencies(): Single<List<Currency>> = getCurrencies()

    fun getCurrencies2(refresh: Boolean): Single<List<Currency>> = getCurrencies()

    fun fetchAllData(): Single<List<Currency>> = getCurrencies()

    fun getTradingPairs(): Single<List<TradingPair>> = restApi.getTradingPairs().map(TradingPairsMapper).typed()

    /**
     * getTradingPairs2 and refreshAll both call getTradingPairs() anew on each call.
     */
    fun getTradingPairs2(refresh: Boolean): Single<List<TradingPair>> = getTradingPairs()

    fun refreshAll(): Single<List<TradingPair>> = getTradingPairs()

    /**
     * Uses the same CurrenciesMapper as getCurrencies, on the public currencies endpoint.
     */
    fun getCurrenciesPublic(): Single<List<Currency>> = restApi.getCurrenciesPublic().map(CurrenciesMapper).typed()

    fun getTickersPublic(refresh: Boolean): Single<List<Ticker>> = restApi.getTickersPublic().map(TickersMapper).typed()

    /**
     * step, pairs and end are required, and start may be null; the PricesMapper list is narrowed
     * to List<Price>.
     */
    fun getPrices(step: Long, pairs: List<String>, start: String?, end: String): Single<List<Price>> =
        restApi.getPrices(step, pairs, start, end).map(PricesMapper).typed()

    /**
     * from and to may both be null and are forwarded as null.
     */
    fun getPriceHistory(resolution: String, tradingPair: String, from: String?, to: String?): Single<List<PriceHistory>> =
        restApi.getPriceHistory(resolution, tradingPair, from, to).map(PricesHistoryMapper).typed()

    /**
     * The arguments reach RestApi in the other order: trading pair first, then resolution.
     */
    fun getCurrentCandle(resolution: String, tradingPair: String) =
        restApi.getCurrentCandle(tradingPair, resolution).map(CurrentCandleMapper)

    fun getOrderBook(pair: String) = restApi.getOrderBook(pair)

    /**
     * intervalType may be null and is forwarded as null.
     */
    fun getTransactionHistory(tradingPair: String, intervalType: TransactionIntervalType?) =
        restApi.getTransactions(tradingPair, intervalType)

    fun getMarketsPopular() = restApi.getMarketsPopular().map(MarketsPopularMapper)

    fun getNewAssets() = restApi.getNewAssets().map(NewAssetsMapper)

    fun confirmNewAssets() = restApi.confirmNewAssets()

    /**
     * Adding maps the response through FavoritePairMapper, while deleteFavoritePair takes only the
     * pair string and returns RestApi's Single as is.
     */
    fun addFavoritePair(body: FavoritePairBody) =
        restApi.addFavoritePair(body).map(FavoritePairMapper)

    fun deleteFavoritePair(pair: String) = restApi.deleteFavoritePair(pair)

    /**
     * FeatureStatusListMapper yields List<*>, narrowed to List<FeatureStatus>.
     */
    fun getFeatureStatus(refresh: Boolean): Single<List<FeatureStatus>> = restApi.getFeatureStatus().map(FeatureStatusListMapper).typed()

    fun getBanners(refresh: Boolean): Single<List<Banner>> = restApi.getBanners().map(BannersMapper).typed()

    fun dismissBanner(id: String) = restApi.dismissBanner(id)

    /**
     * path is forwarded unchanged to RestApi.
     */
    fun createCtaApiLinkRequest(path: String) = restApi.createCtaApiLinkRequest(path)

    fun getAppVersionInfo() = restApi.getAppVersionInfo().map(AppVersionInfoMapper)

    fun getTradeWinOverview() = restApi.getTradeWinOverview().map(TradeWinOverviewMapper)

    fun optInTradeWinCampaign(id: String) = restApi.optInTradeWinCampaign(id)

    fun dismissTradeWinPrompt(promptId: String) = restApi.dismissTradeWinPrompt(promptId)

    // Balances and accounts

    fun getBalances(counter: String?, groupCurrencies: Boolean) =
        restApi.getBalances(counter, groupCurrencies).map(BalancesDataMapper)

    /**
     * Calls the same RestApi.getBalances and BalancesDataMapper as getBalances, with balancesUrl
     * and withTotalBalances in the positions that getBalances fills with counter and
     * groupCurrencies.
     */
    fun getBalances2(balancesUrl: String?, withTotalBalances: Boolean, forceRefresh: Boolean) =
        restApi.getBalances(balancesUrl, withTotalBalances).map(BalancesDataMapper)

    /**
     * accountId may be null; currency and interval are required.
     */
    fun getBalanceHistory(currency: String, interval: String, accountId: String?) =
        restApi.getBalanceHistory(currency, interval, accountId).map(BalanceHistoryMapper)

    /**
     * amount stays a BigDecimal up to RestApi, so no floating-point rounding happens here.
     */
    fun createTransfer(amount: BigDecimal, currencyCode: String, fromAccount: String, toAccount: String) =
        restApi.createTransfer(amount, currencyCode, fromAccount, toAccount)

    /**
     * All seven filters may be null, and each is forwarded in the same order.
     */
    fun getUserTransactions(
        page: Int?,
        perPage: Int?,
        from: String?,
        to: String?,
        currency: String?,
        counter: String?,
        type: String?,
    ) = restApi.getUserTransactions(page, perPage, from, to, currency, counter, type)

    fun getTransaction(id: String) = restApi.getUserTransaction(id)

    fun getEarnOptions(currencyCode: String) = restApi.getEarnOptions(currencyCode).map(EarnOptionsMapper)

    /**
     * earnType and termType reach RestApi swapped: termType first, then earnType.
     */
    fun getEarnAvailableBalance(currency: String, earnType: EarnType, termType: TermType) =
        restApi.getEarnAvailableBalance(currency, termType, earnType).map(EarnAvailableBalanceMapper)

    fun earnOptIn(body: EarnOptInBody) = restApi.earnOptIn(body)

    fun earnOptOut(body: EarnOptOutBody) = restApi.earnOptOut(body)

    fun earnSubscribe(body: EarnSubscribeBody) = restApi.earnSubscribe(body)

    fun earnUnSubscribe(body: EarnUnSubscribeBody) = restApi.earnUnSubscribe(body)

    /**
     * Always asks for page 1 with 100 per page, so one request returns at most that first page.
     */
    fun getTransferTypes(): Single<List<TransferType>> = restApi.getTransferTypes(1, 100).map(TransferTypeMapper).typed()

    /**
     * page and perPage are forwarded as given; the EarnHistoryMapper list is narrowed to
     * List<EarnHistory>.
     */
    fun getEarnHistory(page: Int, perPage: Int, accountCurrency: String, displayCurrency: String): Single<List<EarnHistory>> =
        restApi.getEarnHistory(page, perPage, accountCurrency, displayCurrency).map(EarnHistoryMapper).typed()

    fun getDustLiquidationCurrencies() = restApi.getDustLiquidationCurrencies()

    /**
     * Requests a quote through dustLiquidationQuoteRequest; confirmDustLiquidation then sends the
     * dustRequestId of that quote with its own body.
     */
    fun requestDustLiquidation(body: DustLiquidationRequestBody) = restApi.dustLiquidationQuoteRequest(body)

    fun confirmDustLiquidation(dustRequestId: String, body: DustLiquidationConfirmBody) =
        restApi.dustLiquidationQuoteRequestConfirm(dustRequestId, body)

    // Orders

    fun createOrder(body: CreateOrderBodyWrapper) = restApi.createOrder(body)

    fun getOrder(id: String) = restApi.getOrder(id)

    /**
     * Every filter may be null and is forwarded as null.
     */
    fun getOrders(page: Int?, perPage: Int?, account: String?, tradingPair: String?) =
        restApi.getOrders(page, perPage, account, tradingPair)

    fun deleteOrder(id: String) = restApi.deleteOrder(id)

    fun updateOrders(body: UpdateOrdersBody) = restApi.updateOrders(body)

    /**
     * The fee response goes through FeeCalculationMapper, unlike the other order calls, which
     * return RestApi's Single as is.
     */
    fun calculateFee(request: FeeCalculationRequest) =
        restApi.getFeeCalculation(request).map(FeeCalculationMapper)

    // Deposits and withdrawals

    fun createDeposit(body: DepositCreateBody) = restApi.createDepositFiat(body)

    fun getDepositFiatInfo(id: String) = restApi.getDepositFiatInfo(id)

    fun getDepositFiatLimit() = restApi.getDepositFiatLimit()

    fun getDepositsFiat(page: Int, perPage: Int, status: String?) = restApi.getDepositsFiat(page, perPage, status)

    /**
     * page and perPage are required here; DepositCurrenciesMapper's list is narrowed to
     * List<DepositFiatCurrency>.
     */
    fun getDepositFiatCurrencies(page: Int, perPage: Int): Single<List<DepositFiatCurrency>> =
        restApi.getDepositFiatCurrencies(page, perPage).map(DepositCurrenciesMapper).typed()

    fun getAvailableCurrenciesFiatWithdrawal() =
        restApi.getAvailableCurrenciesFiatWithdrawal().map(BankTransferCurrenciesMapper)

    /**
     * amount and userBankCountry may be null; the currencies are required.
     */
    fun getAvailablePaymentTypesFiatWithdrawal(fromCurrency: String, toCurrency: String, amount: BigDecimal?, userBankCountry: String?) =
        restApi.getAvailablePaymentTypesFiatWithdrawal(fromCurrency, toCurrency, amount, userBankCountry).map(BankTransferPaymentTypesMapper)

    fun createWithdrawal(body: CreateWithdrawalBody) =
        restApi.createWithdrawalFiat(body)

    /**
     * Here amount and bankAccountId are required, unlike the nullable amount in
     * getAvailablePaymentTypesFiatWithdrawal.
     */
    fun getFiatWithdrawalRequest(fromCurrency: String, toCurrency: String, amount: BigDecimal, bankAccountId: String) =
        restApi.getFiatWithdrawalRequest(fromCurrency, toCurrency, amount, bankAccountId).map(WithdrawalRequestMapper)

    /**
     * Confirms a fiat withdrawal by its hash; createWithdrawalCryptoConfirmation does the same for
     * crypto on another endpoint.
     */
    fun createWithdrawalConfirmation(withdrawalHash: String) = restApi.createWithdrawalConfirmation(withdrawalHash)

    fun createWithdrawalCryptoConfirmation(withdrawalHash: String) = restApi.createWithdrawalCryptoConfirmation(withdrawalHash)

    fun resendWithdrawalEmail(withdrawalId: String, body: WithdrawalResendEmailBody) =
        restApi.createWithdrawalResendEmail(withdrawalId, body)

    fun createCryptoWithdrawal(body: WithdrawalCryptoBody) =
        restApi.requestWithdrawal(body)

    /**
     * amount is a Double here, not a BigDecimal; amountType is an Int, and chainCurrency may be
     * null.
     */
    fun getWithdrawalAmount(currencyCode: String, amount: Double, amountType: Int, chainCurrency: String?) =
        restApi.getWithdrawalAmount(currencyCode, amount, amountType, chainCurrency).map(WithdrawalCryptoAmountMapper)

    fun getTravelRuleVasps(): Single<List<TravelRuleVasp>> = restApi.getTravelRuleVasps().map(TravelRuleVaspMapper).typed()

    fun getTravelRuleAddressBook() = restApi.getTravelRuleAddressBook().map(TravelRuleAddressBookMapper)

    /**
     * The submit response goes through TravelRuleWithdrawalMapper; pollTravelRuleWithdrawal then
     * looks the request up by uuid.
     */
    fun submitTravelRuleWithdrawal(request: TravelRuleWithdrawalRequest) =
        restApi.requestTravelRuleDataForWithdrawal(request).map(TravelRuleWithdrawalMapper)

    /**
     * Each call is one request, so repeated polling is driven from outside this class.
     */
    fun pollTravelRuleWithdrawal(uuid: String) = restApi.pollTravelRuleWithdrawal(uuid).map(TravelRuleWithdrawalPollMapper)

    // Bank accounts and payments

    fun getBankAccounts(bankAccountFilterType: BankAccountFilterType): Single<List<BankAccount>> =
        restApi.getBankAccounts(bankAccountFilterType, 1, 100).map(BankAccountsDataMapper).typed()

    /**
     * data goes as a plain map of field names to values; the response goes through
     * BankAccountMapper.
     */
    fun createBankAccount(data: Map<String, String>) = restApi.createBankAccount(data).map(BankAccountMapper)

    /**
     * All four arguments are required and forwarded in the same order.
     */
    fun getBankAccountFormV2(action: String, fromCurrency: String, toCurrency: String, userBankCountry: String) =
        restApi.getBankAccountFormV2(action, fromCurrency, toCurrency, userBankCountry).map(BankAccountFormMapper)

    fun removeBankAccount(accountId: String) = restApi.removeBankAccount(accountId)

    /**
     * paymentType and counterCurrency may be null; the PaymentMethodsMapper list is narrowed to
     * List<PaymentMethod>.
     */
    fun getPaymentMethods(paymentFlow: String, paymentType: String?, counterCurrency: String?): Single<List<PaymentMethod>> =
        restApi.getPaymentMethods(paymentFlow, paymentType, counterCurrency).map(PaymentMethodsMapper).typed()

    fun getPaymentMethod(id: String) = restApi.getPaymentMethod(id)

    /**
     * Returns RestApi's Single unmapped, while ApiDataSource maps the same call through
     * PaymentMethodResultMapper.
     */
    fun createPaymentMethod(body: CreatePaymentMethodBody) = restApi.createPaymentMethod(body)

    /**
     * The body comes first and the id second, the same order RestApi takes.
     */
    fun patchPaymentMethod(body: PatchPaymentMethodBody, id: String) =
        restApi.patchPaymentMethod(body, id)

    /**
     * relink and paymentMethodExternalId may be null; the flow is passed as the PaymentMethodFlow
     * enum.
     */
    fun removePaymentMethod(paymentMethodId: String, flow: PaymentMethodFlow, relink: Boolean?, paymentMethodExternalId: String?) =
        restApi.removePaymentMethod(paymentMethodId, flow, relink, paymentMethodExternalId)

    /**
     * The arguments reach RestApi swapped: paymentType first, then paymentFlow.
     */
    fun getPaymentTypes(paymentFlow: String, paymentType: String?) = restApi.getPaymentTypes(paymentType, paymentFlow)

    fun getPaymentCredentials(type: String, method: String, currency: String) = restApi.getPaymentCredentials(type, method, currency)

    fun createPaymentRequest(body: CreatePaymentRequestBody) = restApi.createPaymentRequest(body)

    fun getPaymentRequest(paymentRequestId: String) = restApi.getPaymentRequest(paymentRequestId)

    fun getPlaidLinkToken(paymentMethodId: String) = restApi.getPlaidLinkToken(paymentMethodId)

    // Authorization requests

    fun createAuthorizationRequest(body: AuthorizationRequestBody) = restApi.createAuthorizationRequest(body)

    fun getAuthorizationRequest(id: String) = restApi.getAuthorizationRequest(id)

    fun authorizeAuthorizationRequest(id: String, body: AuthorizeAuthorizationRequestBody) =
        restApi.authorizeAuthorizationRequest(id, body)

    fun cancelAuthorizationRequest(id: String) = restApi.cancelAuthorizationRequest(id)

    /**
     * A null outcome sends null, and otherwise its value field is sent.
     */
    fun getAuthorizationRequests(outcome: AuthorizationRequestOutcomeType?, isOriginMobileApp: Boolean?) =
        restApi.getAuthorizationRequests(outcome?.value, isOriginMobileApp)

    // Devices, notifications, support

    fun getMyDevice(id: String) = restApi.getMyDevice(id).map(MyDeviceMapper)

    fun getMyDevices(page: Int, perPage: Int) = restApi.getMyDevices(page, perPage)

    fun updateMyDevice(id: String, body: MyDeviceBody) = restApi.updateMyDevice(id, body)

    /**
     * deviceId and provider are the same pair the other three device-safety calls take.
     */
    fun getDeviceSafetyNonce(deviceId: String, provider: String) =
        restApi.getDeviceSafetyNonce(deviceId, provider).map(DeviceSafetyNonceMapper)

    fun getDeviceSafety(deviceId: String, provider: String) = restApi.getDeviceSafety(deviceId, provider).map(DeviceSafetyMapper)

    /**
     * The body goes between deviceId and provider; the response is mapped by
     * DeviceSafetyCompromisedMapper.
     */
    fun checkDeviceSafety(deviceId: String, body: DeviceSafetyBody, provider: String) =
        restApi.checkDeviceSafety(deviceId, body, provider).map(DeviceSafetyCompromisedMapper)

    fun clearDeviceSafetyCache(deviceId: String, provider: String) = restApi.clearDeviceSafetyCache(deviceId, provider)

    fun registerPushNotification(body: PushNotificationBody) =
        restApi.createPushNotificationToken(body)

    /**
     * NotificationSettingsMapper's list is narrowed to List<NotificationSettings>.
     */
    fun getPushNotificationSettings(): Single<List<NotificationSettings>> =
        restApi.getPushNotificationSettings().map(NotificationSettingsMapper).typed()

    fun getPushNotificationTypes(): Single<List<NotificationType>> =
        restApi.getPushNotificationTypes().map(NotificationTypesDataMapper).typed()

    /**
     * Sends a whole NotificationSettings object, while updateNotificationSettings sends a
     * NotificationSettingsBody to another endpoint.
     */
    fun saveNotificationSettings(settings: NotificationSettings) =
        restApi.updatePushNotificationSettings(settings)

    fun updateNotificationSettings(body: NotificationSettingsBody) =
        restApi.updateNotificationSettings(body)

    fun updatePriceAlert(attributeId: String, body: UpdatePriceAlert) =
        restApi.updatePriceAlert(attributeId, body)

    fun getSupport() = restApi.getSupport()

    /**
     * category and subcategory are Ints, and attachments may be null.
     */
    fun createSupport(category: Int, subcategory: Int, description: String, attachments: List<FileResultBody>?) =
        restApi.createSupport(category, subcategory, description, attachments)

    // Websocket

    /**
     * Emits once the websocket is connected; sends wait for it.
     */
    val socketConnection: Single<RxWebsocket>
        get() = socketServiceProvider.socket.connect()

    /**
     * Each read calls socket.messages() again rather than holding one Flowable.
     */
    val socketEvents: Flowable<RxWebsocket.Message>
        get() = socketServiceProvider.socket.messages()

    /**
     * Goes through the same socket object that socketConnection connects.
     */
    fun sendSocketEvent(event: SocketEvent): Single<RxWebsocket.QueuedMessage> = socketServiceProvider.socket.send(event)

    /**
     * code is forwarded as the close code to socket.close.
     */
    fun disconnectSocket(code: Int): Single<RxWebsocket.Closed> = socketServiceProvider.socket.close(code)
}
