/*
 * Wraps a Retrofit service so the data layer can reach the backend's REST endpoints through plain
 * Kotlin methods that return RxJava Single values. Each RestApi method reads the current
 * apiService from ApiServiceProvider, builds headers from RestApiParams or an explicit
 * X-Api-Version pair, and reshapes, renames or upper-cases arguments where needed. It then calls a
 * same-named service method; the nested ApiInterface declares endpoints with those names and
 * parameters, and its annotations set the verb, path, query, form and body. The return type
 * decides how failures arrive: a Single<Response<T>> hands back any HTTP status as a value, while
 * a plain Single<T> signals an error on a non-2xx reply. The OAuth calls depend on order:
 * authorize sends a PKCE challenge, getToken exchanges the code and its verifier, refreshToken
 * renews the session and revokeToken ends it.
 */
package net.solrarel.data.source.remote.api

import io.reactivex.rxjava3.core.Single
import java.math.BigDecimal
import net.solrarel.data.extensions.toUpperEnglish
import net.solrarel.data.model.remote.ActivateResponseWrapper
import net.solrarel.data.model.remote.AppOpenWrapper
import net.solrarel.data.model.remote.AppVersionInfoWrapper
import net.solrarel.data.model.remote.BalanceHistoryWrapper
import net.solrarel.data.model.remote.BalancesWrapper
import net.solrarel.data.model.remote.BannersWrapper
import net.solrarel.data.model.remote.CampaignData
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
import net.solrarel.data.model.remote.TransactionIntervalType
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
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.request.AuthorizeAuthorizationRequestBody
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestWrapper
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequestsWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountFilterType
import net.solrarel.data.model.remote.bankaccount.BankAccountFormWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountWrapper
import net.solrarel.data.model.remote.bankaccount.BankAccountsWrapper
import net.solrarel.data.model.remote.closeaccount.CloseAccountBody
import net.solrarel.data.model.remote.closeaccount.CloseAccountCheckResponseWrapper
import net.solrarel.data.model.remote.deposit.request.DepositCreateBody
import net.solrarel.data.model.remote.deposit.response.DepositFiatCurrenciesWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatInfoWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatLimitWrapper
import net.solrarel.data.model.remote.deposit.response.DepositFiatListWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyBody
import net.solrarel.data.model.remote.device.DeviceSafetyCompromisedWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyNonceWrapper
import net.solrarel.data.model.remote.device.DeviceSafetyWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmBody
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationConfirmWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationCurrenciesWrapper
import net.solrarel.data.model.remote.dustliquidation.DustLiquidationRequestBody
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
import net.solrarel.data.model.remote.onboarding.request.Login2FaBody
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.model.remote.onboarding.request.IxsaFenTokenBody
import net.solrarel.data.model.remote.onboarding.request.RegisterBody
import net.solrarel.data.model.remote.onboarding.request.ResendActivationBody
import net.solrarel.data.model.remote.onboarding.response.LoginWrapper
import net.solrarel.data.model.remote.onboarding.response.IxsaFenTokenWrapper
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyV1
import net.solrarel.data.model.remote.onboarding.verification.VerificationDocumentsBodyWrapperV2
import net.solrarel.data.model.remote.payment.PaymentCredentialsWrapper
import net.solrarel.data.model.remote.payment.PaymentMethodFlow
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
import net.solrarel.data.source.remote.api.params.DeviceParams
import net.solrarel.data.source.remote.api.params.RefreshTokenParams
import net.solrarel.data.source.remote.api.params.RevokeTokenParams
import net.solrarel.data.source.remote.api.params.TokenParams
import net.solrarel.data.useCase.api.onboarding.UserComplianceCountriesQueryParams
import net.solrarel.data.useCase.api.usercountries.UserCountriesQueryParams
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The class keeps no state apart from the provider. Every method reads
 * apiServiceProvider.apiService when it is called, so each request goes through whatever service
 * instance the provider exposes at that moment. The Singles these methods return are cold: no
 * request is sent until a caller subscribes, and subscribing twice sends the request twice.
 */
@SuppressWarnings("TooManyFunctions", "LargeClass")
class RestApi(private val apiServiceProvider: ApiServiceProvider) {

    /**
     * This is the first step of the authorization-code flow with PKCE. Only the header map and the
     * code_challenge query are supplied here. client_id, response_type, redirect_uri and
     * code_challenge_method take the defaults declared on ApiInterface.authorize. Because the
     * method is S256, the challenge must be derived from the same verifier that is later passed to
     * getToken. The result is Response<Void>, so the caller can use only the status and headers.
     */
    fun authorize(challenge: String) = apiServiceProvider.apiService.authorize(
        headers = mapOf(RestApiParams.authHeaderBasic),
        queryMap = mapOf<String, String>("code_challenge" to challenge))

    /**
     * Exchanges the authorization code and its PKCE verifier for a Session. The form map starts
     * with the TokenParams entries and then adds the deviceParams entries when they are present.
     * Because putAll overwrites, a key produced by both ends up with the device value. The return
     * type is Single<Session>, so a rejected exchange surfaces as an error in the Single, not as a
     * value.
     */
    fun getToken(code: String, codeVerifier: String, deviceParams: DeviceParams?): Single<Session> {
        var map = mutableMapOf<String, String>().apply {
            putAll(TokenParams(code = code, codeVerifier = codeVerifier).params)
            // When deviceParams is null, the safe call skips it and only the token fields are
            // sent.
            deviceParams?.let { putAll(it.params) }
        }

        // This is a form-encoded POST carrying the basic-auth header pair. refreshAuthToken posts
        // to the same token endpoint, so at this layer only the form fields tell the two calls
        // apart.
        return apiServiceProvider.apiService.getAuthToken(mapOf(RestApiParams.authHeaderBasic), map)
    }

    /**
     * Unlike getToken, this method requires deviceParams. The result is Single<Response<Session>>,
     * so a refused refresh, such as a 400 or 401, arrives as a Response whose isSuccessful is
     * false. Callers must check that flag before reading the body.
     */
    fun refreshToken(refreshToken: String, deviceParams: DeviceParams) =
        apiServiceProvider.apiService.refreshAuthToken(
            mapOf(RestApiParams.authHeaderBasic),
            mutableMapOf<String, String>().apply {
                // The refresh-token fields go in first.
                putAll(RefreshTokenParams(refreshToken = refreshToken).params)
                // The device fields are added second, so on a shared key the device value replaces
                // the refresh-token value.
                putAll(deviceParams.params)
            },
        )

    /**
     * Approves a pending authorization request. The id fills the {id} path segment, and the body
     * travels as JSON alongside freshly built POST headers. Because the result is wrapped in
     * Response, rejected approvals come back as values that the caller must inspect.
     */
    fun authorizeAuthorizationRequest(id: String, body: AuthorizeAuthorizationRequestBody): Single<Response<AuthorizationRequestWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.authorizeAuthorizationRequest(headers, id, body)
    }

    /**
     * Cancelling sends only the path id and the POST headers, with no request body. Like approval,
     * any HTTP status is delivered as a Response value.
     */
    fun cancelAuthorizationRequest(id: String): Single<Response<AuthorizationRequestWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.cancelAuthorizationRequest(headers, id)
    }

    /**
     * Creates a new authorization request. The server's answer, successful or not, comes back as a
     * Response<AuthorizationRequestWrapper>.
     */
    fun createAuthorizationRequest(body: AuthorizationRequestBody): Single<Response<AuthorizationRequestWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createAuthorizationRequest(headers, body)
    }

    /**
     * No headers are added here, and the result is a plain Single, so a 404 for an unknown id
     * fails the Single instead of yielding a value.
     */
    fun getAuthorizationRequest(id: String) =
        apiServiceProvider.apiService.getAuthorizationRequest(id)

    fun getAuthorizationRequests(outcome: String?, isOriginMobileApp: Boolean?) =
        apiServiceProvider.apiService.getAuthorizationRequests(outcome, isOriginMobileApp)


    /**
     * Revocation posts only the RevokeTokenParams form fields. Unlike the token and refresh calls,
     * it passes no basic-auth header map. The result is Response<Void>, so only the status can be
     * checked.
     */
    fun revokeToken(token: String) =
        apiServiceProvider.apiService.revokeAuthToken(
            RevokeTokenParams(token = token).params
        )

    /**
     * Loads the current user's record from the users/own endpoint. No per-call headers are added,
     * and an HTTP failure errors the Single.
     */
    fun getUserInfo() = apiServiceProvider.apiService.getUserInfo()

    /**
     * Registration uses the onboarding headers with needEncryption set to true. The server reply
     * is typed Response<Any>, so callers rely on the status rather than on a typed body.
     */
    fun register(registerBody: RegisterBody) =
        apiServiceProvider.apiService.register(RestApiParams.createOnboardingHeaders(needEncryption = true), registerBody)

    /**
     * Activation also uses the encrypting onboarding headers. It returns a plain Single, so a
     * non-2xx status arrives through onError.
     */
    fun activate(activateBody: ActivateBody): Single<ActivateResponseWrapper> {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)

        return apiServiceProvider.apiService.activate(headers, activateBody)
    }

    /**
     * Asks for the activation message again with the same encrypting onboarding headers. The Unit
     * body means the caller only checks the status.
     */
    fun resendActivation(resendActivationBody: ResendActivationBody): Single<Response<Unit>> {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)

        return apiServiceProvider.apiService.resendActivation(headers, resendActivationBody)
    }

    /**
     * The map plus operator adds X-Api-Version 2 after the onboarding headers and replaces any
     * X-Api-Version the helper already set. The Response wrapper lets the caller branch on status
     * codes that a plain Single would turn into errors.
     */
    fun login(loginBody: LoginBody) =
        apiServiceProvider.apiService.login(
            RestApiParams.createOnboardingHeaders(needEncryption = true) + ("X-Api-Version" to "2"),
            loginBody,
        )

    /**
     * The second-factor step builds its onboarding headers with needEncryption set to false,
     * unlike login. The reply body is Void, so success is judged by status alone.
     */
    fun login2Fa(login2FaBody: Login2FaBody) =
        apiServiceProvider.apiService.login2Fa(
            RestApiParams.createOnboardingHeaders(needEncryption = false),
            login2FaBody,
        )

    /**
     * Returns a Response<AppOpenWrapper>, so HTTP failures stay values.
     */
    fun appOpen() = apiServiceProvider.apiService.appOpen()

    /**
     * Lists the legal documents that await acceptance. Any HTTP status is delivered as a Response
     * value.
     */
    fun getLegalAcceptance() = apiServiceProvider.apiService.getLegalAcceptance()

    /**
     * Named arguments keep this call correct even though ApiInterface declares id before headers.
     * The document id fills the acknowledge path, and the request carries no body.
     */
    fun ackLegalAcceptance(id: String) =
        apiServiceProvider.apiService.ackLegalAcceptance(
            headers = RestApiParams.createPostHeaders(),
            id = id,
        )

    /**
     * Posts the hotp string as the form field response. Unlike most POSTs here it passes no header
     * map, so only the static Accept-Encoding header from the declaration is attached. It pairs
     * with getOcraChallenge, which fetches a challenge for the suite fixed on that declaration.
     */
    fun verifyOcraResponse(hotp: String) =
        apiServiceProvider.apiService.verifyOcraResponse(hotp)

    /**
     * Relies on the default suite parameter of ApiInterface.getOcraChallenge. That value is sent
     * unencoded because the query is marked encoded = true.
     */
    fun getOcraChallenge() = apiServiceProvider.apiService.getOcraChallenge()

    /**
     * The type string becomes a path segment and Retrofit URL-encodes it. A value containing a
     * slash, such as a/b, is therefore sent as a%2Fb inside one segment instead of adding a path
     * level. The headers use needEncryption set to false.
     */
    fun verifyChallenge(challengeBody: ChallengeBody, type: String) =
        apiServiceProvider.apiService.verifyChallenge(
            RestApiParams.createOnboardingHeaders(needEncryption = false),
            challengeBody,
            type,
        )

    fun resendChallenge(type: String) =
        apiServiceProvider.apiService.resendChallenge(
            RestApiParams.createOnboardingHeaders(needEncryption = false),
            type,
            Any(),
        )

    /**
     * Authenticated currency list under users/me, requested with X-Api-Version 2.
     */
    fun getCurrencies(): Single<CurrenciesWrapper> =
        apiServiceProvider.apiService.getCurrencies(
            mapOf("X-Api-Version" to "2"),
        )

    /**
     * Public counterpart of getCurrencies, on a path without users/me. It sends the same version
     * header and decodes into the same CurrenciesWrapper.
     */
    fun getCurrenciesPublic(): Single<CurrenciesWrapper> =
        apiServiceProvider.apiService.getCurrenciesPublic(
            mapOf("X-Api-Version" to "2"),
        )

    /**
     * Pairs for the signed-in user. No version header is sent, unlike the currency calls.
     */
    fun getTradingPairs() = apiServiceProvider.apiService.getTradingPairs()

    /**
     * Public pair list with no user scope, decoded into the same TradingPairsWrapper as
     * getTradingPairs.
     */
    fun getTradingPairsPublic() = apiServiceProvider.apiService.getTradingPairsPublic()

    /**
     * Wallet list requested with X-Api-Version 2, passed by name as the only argument.
     */
    fun getWallets() =
        apiServiceProvider.apiService.getWallets(
            headers = mapOf("X-Api-Version" to "2"),
        )

    /**
     * Reads the order book from the api/v2 tree, outside the mobile prefix. The pair fills the
     * path and is URL-encoded like every other path value here.
     */
    fun getOrderBook(pair: String) = apiServiceProvider.apiService.getOrderBook(pair)

    /**
     * The bonus balance comes back as a Response, so a missing or forbidden balance does not error
     * the Single.
     */
    fun getRedeemBonusBalance() =
        apiServiceProvider.apiService.getRedeemBonusBalance()

    /**
     * The enum's value string becomes the time query. A null intervalType short-circuits to null,
     * and the parameter is then dropped from the URL.
     */
    fun getTransactions(tradingPair: String, intervalType: TransactionIntervalType?): Single<Response<List<Transaction>>> =
        apiServiceProvider.apiService.getTransactions(tradingPair, intervalType?.value)

    /**
     * Every filter is nullable, and nulls are left off the URL. tradingPair is sent under the
     * query name pair and perPage as per_page. For example, page = 2 with everything else null
     * yields ?page=2.
     */
    fun getOrders(
        page: Int?,
        perPage: Int?,
        account: String?,
        tradingPair: String?,
    ): Single<OrdersWrapper> =
        apiServiceProvider.apiService.getOrders(
            page = page,
            perPage = perPage,
            account = account,
            tradingPair = tradingPair,
        )

    /**
     * Issues a DELETE with the headers from createDeleteHeaders. The Void body leaves only the
     * status to check.
     */
    fun deleteOrder(id: String): Single<Response<Void>> {
        val headers = RestApiParams.createDeleteHeaders()

        return apiServiceProvider.apiService.deleteOrder(headers, id)
    }

    /**
     * A PATCH on the orders collection that carries the bulk update as JSON. It uses the POST
     * header set.
     */
    fun updateOrders(updateOrdersBody: UpdateOrdersBody): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.updateOrders(
            headers = headers,
            updateOrdersBody = updateOrdersBody,
        )
    }

    /**
     * Places an order. Responses of any status come back wrapped, so rejection details stay
     * readable from the Response.
     */
    fun createOrder(body: CreateOrderBodyWrapper): Single<Response<OrderWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createOrder(headers, body)
    }

    /**
     * Fetches one order by id. No headers are added, and a non-2xx status errors the Single.
     */
    fun getOrder(id: String) =
        apiServiceProvider.apiService.getOrder(id)

    /**
     * The server computes fees from a request body, so this is a POST despite the get name.
     * Failures arrive as errors because the result is not wrapped in Response.
     */
    fun getFeeCalculation(body: FeeCalculationRequest): Single<FeeCalculationResponseWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.getFeeCalculation(headers, body)
    }

    /**
     * Sends a multipart support ticket. The form fields and the optional files each go in as
     * separate parts, with a header set assembled here instead of createPostHeaders.
     */
    fun createSupport(category: Int, subcategory: Int, description: String, attachments: List<FileResultBody>?): Single<Response<Void>> {
        // The two encoding pairs come first and the version pair is appended, so the final map
        // holds three headers unless the helper pairs already use the X-Api-Version key.
        val headers = mapOf(
            RestApiParams.acceptEncodingHeader(),
            RestApiParams.encodingHeader(),
        ) + ("X-Api-Version" to "2")

        // Each FileResultBody becomes one form-data part named attachments, using the file's name
        // and its mimeType parsed to a media type. An unparsable mimeType gives a null media type.
        // asRequestBody reads the file only when the body is written, so the file must still exist
        // when the Single is subscribed. A null attachments list stays null, and Retrofit then
        // leaves the part out.
        val files = attachments?.mapNotNull {
            val fileBody = it.file.asRequestBody(it.mimeType.toMediaTypeOrNull())
            MultipartBody.Part.createFormData("attachments", it.file.name, fileBody)
        }

        // The category argument is sent under the part name subject, while subcategory and
        // description keep their own names.
        return apiServiceProvider.apiService.createSupport(
            headers = headers,
            category = category,
            subcategory = subcategory,
            description = description,
            attachments = files,
        )
    }

    /**
     * Support categories, fetched with X-Api-Version 2.
     */
    fun getSupport(): Single<SupportCategoriesWrapper> =
        apiServiceProvider.apiService.getSupport(mapOf("X-Api-Version" to "2"))

    /**
     * A PATCH on one notification attribute. The attribute id fills the path, and the interface
     * lists the body before the id, which is why the arguments are ordered this way. The result
     * decodes into NotificationSettingsWrapper.
     */
    fun updatePriceAlert(attributeId: String, body: UpdatePriceAlert) =
        apiServiceProvider.apiService.updatePriceAlert(RestApiParams.createDeleteHeaders(), body, attributeId)

    /**
     * Reads the current push settings. HTTP failures error the Single.
     */
    fun getPushNotificationSettings(): Single<NotificationSettingsWrapper> =
        apiServiceProvider.apiService.getPushNotificationSettings()

    /**
     * A PATCH that sends the whole NotificationSettings object. The updated settings come back
     * inside a Response, so failed updates are values.
     */
    fun updatePushNotificationSettings(settings: NotificationSettings): Single<Response<NotificationSettingsWrapper>> =
        apiServiceProvider.apiService.updatePushNotificationSettings(RestApiParams.createPostHeaders(), settings)

    /**
     * Posts to users/notifications/settings, a different path from the push settings endpoints
     * above. The reply is typed Any.
     */
    fun updateNotificationSettings(body: NotificationSettingsBody): Single<Response<Any>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.updateNotificationSettings(headers, body)
    }

    /**
     * Loads the catalogue of push notification types, with no headers and no parameters.
     */
    fun getPushNotificationTypes(): Single<NotificationTypesWrapper> =
        apiServiceProvider.apiService.getPushNotificationTypes()

    /**
     * Registers the device's push token with the server. The Unit body means only the status
     * matters.
     */
    fun createPushNotificationToken(body: PushNotificationBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createPushNotificationToken(headers, body)
    }

    /**
     * Loads one device record; the id goes into the devices path.
     */
    fun getMyDevice(id: String): Single<MyDeviceWrapper> =
        apiServiceProvider.apiService.getMyDevice(id)

    /**
     * Both paging values are required and are sent as page and per_page.
     */
    fun getMyDevices(page: Int, perPage: Int): Single<MyDevicesWrapper> =
        apiServiceProvider.apiService.getMyDevices(page, perPage)

    /**
     * A PATCH on one device record that sends the MyDeviceBody fields.
     */
    fun updateMyDevice(id: String, body: MyDeviceBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.updateMyDevice(headers, id, body)
    }

    /**
     * Posts a ReportRootedDeviceBody report with POST headers. The Response carries only a status.
     */
    fun reportRootedDevice(body: ReportRootedDeviceBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.reportRootedDevice(headers, body)
    }

    /**
     * Asks the withdrawals fee endpoint for a quote. Unless a converter supplies a string form,
     * the Double goes out as its toString, so 0.5 is sent as 0.5 and 0.00000001 as 1.0E-8. A null
     * chainCurrency drops chain_currency from the query.
     */
    fun getWithdrawalAmount(
        currency: String,
        amount: Double,
        amountType: Int,
        chainCurrency: String?
    ): Single<WithdrawalCryptoAmountWrapper> {
        // The arguments are passed positionally in the same order the interface declares them:
        // currency, amount, amount_type, chain_currency.
        return apiServiceProvider.apiService.getWithdrawalAmount(currency, amount, amountType, chainCurrency)
    }

    /**
     * The currency code becomes a path segment, so one call returns the addresses saved for a
     * single currency.
     */
    fun getSavedCryptoAddresses(currency: String): Single<SavedCryptoAddressesWrapper> {
        return apiServiceProvider.apiService.getSavedCryptoAddresses(currency)
    }

    /**
     * Submits a crypto withdrawal. The created withdrawal or the server's rejection comes back
     * inside a Response.
     */
    fun requestWithdrawal(body: WithdrawalCryptoBody): Single<Response<WithdrawalCryptoWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.requestWithdrawalCrypto(headers, body)
    }

    /**
     * Confirms a fiat withdrawal by its hash on the withdrawals/fiat path, which has no users/me
     * prefix. The interface takes the hash before the headers.
     */
    fun createWithdrawalConfirmation(withdrawalHash: String): Single<Response<WithdrawalFiatWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createWithdrawalConfirmation(withdrawalHash, headers)
    }

    /**
     * Same step for crypto withdrawals, under users/me. It returns a crypto-specific confirmation
     * wrapper.
     */
    fun createWithdrawalCryptoConfirmation(withdrawalHash: String): Single<Response<WithdrawalCryptoConfirmationWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createWithdrawalCryptoConfirmation(withdrawalHash, headers)
    }

    /**
     * POSTs the phone number to the phone-verification path. createUserPhoneNumberVerificationCode
     * sends a PATCH to the same path, and getPhoneCountryCodes a GET.
     */
    fun createUserPhoneNumberVerification(body: UserPhoneNumberVerificationBody): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createUserPhoneNumberVerification(headers, body)
    }

    /**
     * Same path as createUserPhoneNumberVerification, but with PATCH and a code body. Only the
     * verb and body type tell the two apart.
     */
    fun createUserPhoneNumberVerificationCode(body: UserPhoneNumberVerificationCodeBody): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createUserPhoneNumberVerificationCode(headers, body)
    }

    /**
     * A GET on the phone-verification path that returns the selectable country dialing codes.
     */
    fun getPhoneCountryCodes(): Single<PhoneCountryCodesWrapper> {
        return apiServiceProvider.apiService.getPhoneCountryCodes()
    }

    /**
     * Changes the password through the auth/own endpoint. The Void body means success is read from
     * the status.
     */
    fun changeUserPassword(body: UserChangePasswordBody): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.changeUserPassword(headers, body)
    }

    /**
     * The deposit id fills the cancel path under deposits/fiat. The interface takes the id before
     * the headers.
     */
    fun cancelFiatDeposit(depositId: String): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.cancelDepositFiat(depositId, headers)
    }

    /**
     * Mirrors cancelFiatDeposit for fiat withdrawals, again with the id first in the interface
     * call.
     */
    fun cancelFiatWithdrawal(withdrawalId: String): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.cancelWithdrawalFiat(withdrawalId, headers)
    }

    /**
     * Links a payment provider through the simpleapp paypal endpoint. The result carries only a
     * status.
     */
    fun createPayPalPaymentMethod(body: PayPalProviderBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createPayPalPaymentMethod(headers, body)
    }

    /**
     * Posts a PayPalTokenBody to the get_credentials path. The token comes back in a Response, so
     * failures are values.
     */
    fun createPayPalToken(body: PayPalTokenBody): Single<Response<PayPalTokenResponseWrapper>> {
        val headers = RestApiParams.createPostHeaders()
        return apiServiceProvider.apiService.createPayPalToken(headers, body)
    }

    /**
     * Creates a fiat withdrawal. Unlike the crypto request, it posts to the withdrawals/fiat
     * collection under users/me.
     */
    fun createWithdrawalFiat(body: CreateWithdrawalBody): Single<Response<WithdrawalFiatWrapper>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createWithdrawalFiat(headers, body)
    }

    /**
     * First dust-liquidation step: posts the request and receives a quote wrapper. Any HTTP
     * failure errors the Single.
     */
    fun dustLiquidationQuoteRequest(body: DustLiquidationRequestBody): Single<DustLiquidationWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.dustLiquidationQuoteRequest(headers, body)
    }

    /**
     * Second step: the dustRequestId fills the confirm path while the body carries the
     * confirmation. This call also errors on any non-2xx status.
     */
    fun dustLiquidationQuoteRequestConfirm(dustRequestId: String, body: DustLiquidationConfirmBody): Single<DustLiquidationConfirmWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.dustLiquidationQuoteRequestConfirm(headers, dustRequestId, body)
    }

    /**
     * Lists the currencies eligible for dust liquidation, with no parameters.
     */
    fun getDustLiquidationCurrencies(): Single<DustLiquidationCurrenciesWrapper> {
        return apiServiceProvider.apiService.getDustLiquidationCurrencies()
    }

    /**
     * Creates a fiat deposit request. On success the server replies with the deposit info wrapper
     * that getDepositFiatInfo also returns.
     */
    fun createDepositFiat(body: DepositCreateBody): Single<DepositFiatInfoWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createDepositFiat(headers, body)
    }

    /**
     * Loads the user's fiat deposit limits. No headers or parameters are sent.
     */
    fun getDepositFiatLimit(): Single<DepositFiatLimitWrapper> {
        return apiServiceProvider.apiService.getDepositFiatLimit()
    }

    /**
     * Pages through the currencies available for fiat deposit. Both paging values are required.
     */
    fun getDepositFiatCurrencies(page: Int, perPage: Int): Single<DepositFiatCurrenciesWrapper> {
        return apiServiceProvider.apiService.getDepositFiatCurrencies(page, perPage)
    }

    /**
     * Re-sends the confirmation for a withdrawal. The id fills the fiat path and the body carries
     * the options.
     */
    fun createWithdrawalResendEmail(withdrawalId: String, body: WithdrawalResendEmailBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createWithdrawalResendEmail(headers, withdrawalId, body)
    }

    /**
     * Lists the currencies a fiat withdrawal can use.
     */
    fun getAvailableCurrenciesFiatWithdrawal(): Single<BankTransferCurrenciesWrapper> {
        return apiServiceProvider.apiService.getAvailableCurrenciesFiatWithdrawal()
    }

    /**
     * Two of the wrapper's parameters are reversed on the way out: the interface takes toCurrency
     * before fromCurrency, so the call passes them in that order. amount and userBankCountry may
     * be null and are then dropped from the query.
     */
    fun getAvailablePaymentTypesFiatWithdrawal(
        fromCurrency: String,
        toCurrency: String,
        amount: BigDecimal?,
        userBankCountry: String?
    ): Single<BankTransferPaymentTypesWrapper> {
        return apiServiceProvider.apiService.getAvailablePaymentTypesFiatWithdrawal(toCurrency, fromCurrency, amount, userBankCountry)
    }

    /**
     * Fetches a deposit's details by id. The Response wrapper keeps a 404 as a value.
     */
    fun getDepositFiatInfo(id: String): Single<Response<DepositFiatInfoWrapper>> {
        return apiServiceProvider.apiService.getDepositFiatInfo(id)
    }

    /**
     * A null status omits the status filter, and page and perPage are always sent.
     */
    fun getDepositsFiat(page: Int, perPage: Int, status: String?): Single<DepositFiatListWrapper> {
        return apiServiceProvider.apiService.getDepositsFiat(page, perPage, status)
    }

    /**
     * counterCurrency travels under the query name fiat, and a null paymentType or counterCurrency
     * is omitted.
     */
    fun getPaymentMethods(paymentFlow: String, paymentType: String?, counterCurrency: String?): Single<PaymentMethodsWrapper> {
        return apiServiceProvider.apiService.getPaymentMethods(paymentFlow, paymentType, counterCurrency)
    }

    /**
     * One payment method by id. Any HTTP status is delivered as a Response value.
     */
    fun getPaymentMethod(id: String): Single<Response<PaymentMethodWrapper>> {
        return apiServiceProvider.apiService.getPaymentMethod(id)
    }

    /**
     * Named arguments leave the interface's amount at its default, BigDecimal.ZERO. Every
     * credentials request therefore carries amount set to zero next to currency, paymentFlow and
     * paymentType.
     */
    fun getPaymentCredentials(paymentFlow: String, paymentType: String, currency: String): Single<Response<PaymentCredentialsWrapper>> {
        return apiServiceProvider.apiService.getPaymentCredentials(paymentFlow = paymentFlow, paymentType = paymentType, currency = currency)
    }

    /**
     * As with the payment-types call, toCurrency is passed before fromCurrency to match the
     * interface. bankAccountId is sent as user_bank_account_id. Here amount is non-null, so it is
     * always in the query.
     */
    fun getFiatWithdrawalRequest(
        fromCurrency: String,
        toCurrency: String,
        amount: BigDecimal,
        bankAccountId: String
    ): Single<WithdrawalRequestWrapper> {
        return apiServiceProvider.apiService.getWithdrawalFiatRequest(toCurrency, fromCurrency, amount, bankAccountId)
    }

    /**
     * Lists the fiat currencies offered by the simpleapp flow.
     */
    fun getSimpleAppCurrenciesFiat(): Single<SimpleAppCurrenciesFiatResponseWrapper> {
        return apiServiceProvider.apiService.getSimpleAppCurrenciesFiat()
    }

    /**
     * Reads the v1 subaccounts list. Any non-2xx status errors the Single.
     */
    fun getSubAccounts(): Single<AccountsWrapper> {
        return apiServiceProvider.apiService.getSubAccounts()
    }

    /**
     * Moves funds between two accounts as a form-encoded POST. The header map holds only the two
     * encoding pairs and none of the POST helper set. Unless a converter supplies a string form,
     * amount is sent as BigDecimal.toString, so a value with scale below zero such as 1E+3 is
     * written in that exponent form.
     */
    fun createTransfer(
        amount: BigDecimal,
        currencyCode: String,
        fromAccount: String,
        toAccount: String
    ): Single<Response<Void>> {
        // This map is built from two pairs returned by RestApiParams; if both use the same key,
        // the second one wins.
        val headers = mapOf(
            RestApiParams.acceptEncodingHeader(),
            RestApiParams.encodingHeader(),
        )

        return apiServiceProvider.apiService.createTransfer(headers, amount, currencyCode, fromAccount, toAccount)
    }

    /**
     * Pages through bank transfer types; page and per_page are always sent.
     */
    fun getTransferTypes(page: Int, perPage: Int): Single<TransferTypeWrapper> {
        return apiServiceProvider.apiService.getTransferTypes(page, perPage)
    }

    /**
     * A non-null counter goes through toUpperEnglish before it is sent, so eur becomes EUR. A null
     * counter leaves the query out. The group_currencies flag is always present.
     */
    fun getBalances(counter: String?, groupCurrencies: Boolean): Single<BalancesWrapper> {
        return apiServiceProvider.apiService.getBalances(counter?.toUpperEnglish(), groupCurrencies)
    }

    /**
     * interval is sent as timeRange and accountId as tradeAccountId. A null accountId omits that
     * query.
     */
    fun getBalanceHistory(currency: String, interval: String, accountId: String?): Single<BalanceHistoryWrapper> {
        return apiServiceProvider.apiService.getBalanceHistory(currency, interval, accountId)
    }

    /**
     * Fetches the v2 tickers. No headers or parameters are sent.
     */
    fun getTickersPublic(): Single<TickersWrapper> {
        return apiServiceProvider.apiService.getTickersPublic()
    }

    /**
     * The filter enum contributes its type string as account_type, and paging is required.
     */
    fun getBankAccounts(bankAccountTypeType: BankAccountFilterType, page: Int, perPage: Int): Single<BankAccountsWrapper> {
        return apiServiceProvider.apiService.getBankAccounts(bankAccountTypeType.type, page, perPage)
    }

    /**
     * Loads one bank account by id.
     */
    fun getBankAccount(accountId: String): Single<BankAccountWrapper> {
        return apiServiceProvider.apiService.getBankAccount(accountId)
    }

    /**
     * Asks for version 3 of the transaction list. from and to become date_from and date_to.
     * currency and counter are upper-cased when present, so currency btc with a null counter sends
     * currency=BTC and no counter. Every other null is dropped as well.
     */
    fun getUserTransactions(
        page: Int?,
        perPage: Int?,
        from: String?,
        to: String?,
        currency: String?,
        counter: String?,
        type: String?
    ): Single<UserTransactionsWrapper> =
        apiServiceProvider.apiService.getUserTransactions(
            headers = mapOf("X-Api-Version" to "3"),
            page = page,
            perPage = perPage,
            dateFrom = from,
            dateTo = to,
            currency = currency?.toUpperEnglish(),
            counter = counter?.toUpperEnglish(),
            type = type,
        )

    /**
     * Single transactions also use X-Api-Version 3, so list and detail share one response shape
     * version.
     */
    fun getUserTransaction(id: String): Single<UserTransactionWrapper> {
        val headers = mapOf("X-Api-Version" to "3")

        return apiServiceProvider.apiService.getUserTransaction(headers, id)
    }

    /**
     * Sends a DELETE for one bank account. The interface takes the account id before the headers.
     */
    fun removeBankAccount(accountId: String): Single<Response<Unit>> {
        val headers = RestApiParams.createDeleteHeaders()

        return apiServiceProvider.apiService.removeBankAccount(accountId, headers)
    }

    /**
     * The body is a raw string map serialized by the converter, so the caller owns every field
     * name. The interface lists the body before the headers.
     */
    fun createBankAccount(createBankAccountBody: Map<String, String>): Single<BankAccountWrapper> {
        val headers = RestApiParams.createPostHeaders()
        return apiServiceProvider.apiService.createBankAccount(createBankAccountBody, headers)
    }

    /**
     * All four parameters are required and are sent in snake_case: action, from_currency,
     * to_currency and user_bank_country.
     */
    fun getBankAccountFormV2(
        action: String,
        fromCurrency: String,
        toCurrency: String,
        userBankCountry: String
    ): Single<BankAccountFormWrapper> {
        return apiServiceProvider.apiService.getBankAccountFormV2(action, fromCurrency, toCurrency, userBankCountry)
    }

    /**
     * Reads the referral status. A non-2xx reply errors the Single.
     */
    fun getReferralStatus(): Single<ReferralStatusWrapper> {
        return apiServiceProvider.apiService.getReferralStatus()
    }

    /**
     * Returns the user's referrals inside a Response, so failures stay values.
     */
    fun getReferrals(): Single<Response<ReferralWrapper>> {
        return apiServiceProvider.apiService.getReferrals()
    }

    /**
     * Redeems a bonus. The Void body means only the status is meaningful.
     */
    fun createRedeemBonus(body: RedeemBonusBody): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.createRedeemBonus(headers, body)
    }

    /**
     * The new-assets notice is fetched with X-Api-Version 2.
     */
    fun getNewAssets(): Single<NewAssetsWrapper> {
        return apiServiceProvider.apiService.getNewAssets(mapOf("X-Api-Version" to "2"))
    }

    /**
     * Posts to users/me/deactivate. closeAccountCheck reads the check path beneath it.
     */
    fun closeAccount(body: CloseAccountBody): Single<Response<Unit>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.closeAccount(headers, body)
    }

    /**
     * The check result is wrapped in Response, so a refusal arrives with its status intact.
     */
    fun closeAccountCheck(): Single<Response<CloseAccountCheckResponseWrapper>> {
        return apiServiceProvider.apiService.closeAccountCheck()
    }

    /**
     * Dismisses the new-assets notice. It sends POST headers and no body.
     */
    fun confirmNewAssets(): Single<Response<Void>> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.confirmNewAssets(headers)
    }

    /**
     * Lists the popular assets. No parameters are sent.
     */
    fun getMarketsPopular(): Single<MarketsPopularWrapper> {
        return apiServiceProvider.apiService.getMarketsPopular()
    }

    /**
     * Full price history for a pair; the pair is a path segment.
     */
    fun getAssetHistory(tradingPair: String): Single<AssetHistoryWrapper> {
        return apiServiceProvider.apiService.getAssetHistory(tradingPair)
    }

    /**
     * The lite path under the same pair returns a lighter AssetPriceHistoryWrapper.
     */
    fun getAssetHistoryLite(tradingPair: String): Single<AssetPriceHistoryWrapper> {
        return apiServiceProvider.apiService.getAssetHistoryLite(tradingPair)
    }

    /**
     * Requests the same currency/{pair}/details path as getCurrencyDetails but decodes into
     * AssetDetailsWrapper and fails on non-2xx, while getCurrencyDetails wraps its reply in a
     * Response.
     */
    fun getAssetDetails(tradingPair: String): Single<AssetDetailsWrapper> =
        apiServiceProvider.apiService.getAssetDetails(tradingPair)

    /**
     * The wrapper takes resolution first, but the interface wants the pair first, so the two are
     * swapped here. from and to become start_datetime and end_datetime and are omitted when null.
     */
    fun getPriceHistory(resolution: String, tradingPair: String, from: String?, to: String?): Single<PricesHistoryWrapper> =
        apiServiceProvider.apiService.getPriceHistory(tradingPair, resolution, from, to)

    /**
     * Retrofit repeats a list query once per element, so pairs [A, B] become pairs=A&pairs=B.
     * start and end are marked encoded = true, so the caller must pass them already URL-encoded. A
     * null start is dropped, and end is required.
     */
    fun getPrices(step: Long, pairs: List<String>, start: String?, end: String): Single<PricesWrapper> =
        apiServiceProvider.apiService.getPrices(step, pairs, start, end)

    /**
     * Lists the VASPs offered for travel-rule withdrawals.
     */
    fun getTravelRuleVasps(): Single<TravelRuleVaspWrapper> =
        apiServiceProvider.apiService.getTravelRuleVasps()

    /**
     * Loads the travel-rule address book.
     */
    fun getTravelRuleAddressBook(): Single<TravelRuleAddressBookWrapper> =
        apiServiceProvider.apiService.getTravelRuleAddressBook()

    /**
     * Adds a pair to the user's favorites and returns the stored favorite.
     */
    fun addFavoritePair(body: FavoritePairBody): Single<FavoritePairWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.addFavoritePair(headers, body)
    }

    /**
     * The pair fills the favorites path and is URL-encoded before the DELETE is sent.
     */
    fun deleteFavoritePair(pair: String): Single<Response<Void>> {
        val headers = RestApiParams.createDeleteHeaders()

        return apiServiceProvider.apiService.deleteFavoritePair(headers, pair)
    }

    /**
     * Submits travel-rule data for a withdrawal. The interface takes the body before the headers.
     */
    fun requestTravelRuleDataForWithdrawal(body: TravelRuleWithdrawalRequest): Single<TravelRuleWithdrawalResponseWrapper> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.requestTravelRuleDataForWithdrawal(body, headers)
    }

    /**
     * Polls the review result by the uuid passed in. Each call is one GET, so repeated polling
     * means repeated subscription.
     */
    fun pollTravelRuleWithdrawal(uuid: String): Single<TravelRuleWithdrawalPollResponseWrapper> =
        apiServiceProvider.apiService.pollTravelRuleWithdrawal(uuid)

    /**
     * Fetches the app version notification with no parameters.
     */
    fun getAppVersionInfo(): Single<AppVersionInfoWrapper> =
        apiServiceProvider.apiService.getAppVersionInfo()

    /**
     * Lists the currency categories.
     */
    fun getCurrencyCategories(): Single<CurrencyCategoryWrapper> =
        apiServiceProvider.apiService.getCurrencyCategories()

    /**
     * Same path as getAssetDetails but wrapped in Response, so a 404 for an unknown pair is a
     * value here.
     */
    fun getCurrencyDetails(pair: String): Single<Response<CurrencyDetailsWrapper>> =
        apiServiceProvider.apiService.getCurrencyDetails(pair)

    /**
     * The category is required and the request carries X-Api-Version 2.
     */
    fun getUserCurrencies(category: String): Single<UserCurrenciesWrapper> =
        apiServiceProvider.apiService.getUserCurrencies(mapOf("X-Api-Version" to "2"), category)

    /**
     * The campaign code becomes a path segment.
     */
    fun getGiveawayCampaign(campaignCode: String): Single<GiveawayCampaignWrapper> =
        apiServiceProvider.apiService.getGiveawayCampaign(campaignCode)

    /**
     * Posts the campaign payload. The result is typed Any, so callers get whatever the converter
     * decodes.
     */
    fun sendBranchCampaign(body: CampaignData): Single<Any> {
        val headers = RestApiParams.createPostHeaders()

        return apiServiceProvider.apiService.sendBranchCampaign(headers, body)
    }

    /**
     * The positional true is needEncryption for the onboarding headers. All four device-safety
     * calls share the device_id path segment and the provider query.
     */
    fun checkDeviceSafety(deviceId: String, body: DeviceSafetyBody, provider: String): Single<DeviceSafetyCompromisedWrapper> {
        val headers = RestApiParams.createOnboardingHeaders(true)

        return apiServiceProvider.apiService.checkDeviceSafety(headers, deviceId, body, provider)
    }

    /**
     * Clearing the cache is a GET to clear-cache that returns Single<Unit>, so a failed clear
     * errors the Single.
     */
    fun clearDeviceSafetyCache(deviceId: String, provider: String): Single<Unit> =
        apiServiceProvider.apiService.clearDeviceSafetyCache(deviceId, provider)

    /**
     * Reads the stored safety verdict for this device and provider.
     */
    fun getDeviceSafety(deviceId: String, provider: String): Single<DeviceSafetyWrapper> =
        apiServiceProvider.apiService.getDeviceSafety(deviceId, provider)

    /**
     * Requests a nonce from issue-nonce for the same device and provider pair.
     */
    fun getDeviceSafetyNonce(deviceId: String, provider: String): Single<DeviceSafetyNonceWrapper> =
        apiServiceProvider.apiService.getDeviceSafetyNonce(deviceId, provider)

    /**
     * The details query is always true, and the version header is 2.
     */
    fun getFeatureStatus(): Single<FeatureStatusWrapper> =
        apiServiceProvider.apiService.getFeatureStatus(mapOf("X-Api-Version" to "2"), showDetails = true)

    /**
     * Loads the tier information config with no parameters.
     */
    fun getTierInformation(): Single<TierInformationWrapper> =
        apiServiceProvider.apiService.getTierInformation()

    /**
     * transactionType may be null and is then left out, while transferType is always sent. Both
     * enums go out in their string form.
     */
    fun getTierLimits(transactionType: TierTransactionType?, transferType: TierTransferType): Single<TierLimitWrapper> =
        apiServiceProvider.apiService.getTierLimits(transactionType, transferType)

    /**
     * Reads the trade-and-win overview.
     */
    fun getTradeWinOverview(): Single<TradeWinOverviewWrapper> =
        apiServiceProvider.apiService.getTradeWinOverview()

    /**
     * The prompt id fills the dismiss path. The interface takes the id before the headers.
     */
    fun dismissTradeWinPrompt(promptId: String): Single<Response<Unit>> =
        apiServiceProvider.apiService.dismissTradeWinPrompt(promptId, RestApiParams.createPostHeaders())

    /**
     * Opts into one campaign by id. It sends POST headers and no body.
     */
    fun optInTradeWinCampaign(campaignId: String): Single<Response<Unit>> =
        apiServiceProvider.apiService.optInTradeWinCampaign(campaignId, RestApiParams.createPostHeaders())

    /**
     * Lists the user's achievements.
     */
    fun getUserAchievements(): Single<UserAchievementWrapper> =
        apiServiceProvider.apiService.getUserAchievements()

    /**
     * Banners come from the users/own prompts endpoint, and dismissBanner posts against the same
     * prompts tree.
     */
    fun getBanners(): Single<BannersWrapper> =
        apiServiceProvider.apiService.getBanners()

    /**
     * The link is appended after api/mobile/internal/ as a single path value. Because Retrofit
     * encodes path values, a link like users/me/x is sent as users%2Fme%2Fx, not as three
     * segments.
     */
    fun createCtaApiLinkRequest(ctaApiLink: String): Single<Response<Unit>> =
        apiServiceProvider.apiService.createCtaApiLinkRequest(ctaApiLink, RestApiParams.createPostHeaders())

    /**
     * Dismisses one prompt by id. The headers come first in the interface call.
     */
    fun dismissBanner(id: String): Single<Response<Unit>> =
        apiServiceProvider.apiService.dismissBanner(RestApiParams.createPostHeaders(), id)

    /**
     * Unpacks the query object field by field, and every null field is dropped from the URL. For
     * example, only listName set gives ?listName=value.
     */
    fun getUserComplianceCountries(queryParams: UserComplianceCountriesQueryParams): Single<UserComplianceCountryWrapper> =
        apiServiceProvider.apiService.getUserComplianceCountries(
            queryParams.listName,
            queryParams.countryName,
            queryParams.countryValue,
            queryParams.subdivisionValue,
            queryParams.subdivisionName,
            queryParams.includeSubdivisions,
        )

    /**
     * category, transferType and action map to category, transfer_type and action. Each is omitted
     * when null.
     */
    fun getUserCountries(queryParams: UserCountriesQueryParams): Single<UserCountriesWrapper> =
        apiServiceProvider.apiService.getUserCountries(queryParams.category, queryParams.transferType, queryParams.action)

    /**
     * country is required, and a null subdivision is omitted.
     */
    fun getEntityAffiliation(country: String, subdivision: String?): Single<EntityAffiliationWrapper> =
        apiServiceProvider.apiService.getEntityAffiliation(country, subdivision)

    /**
     * Requests the tier upgrade as a bodiless POST.
     */
    fun upgradeTierTwo(): Single<Response<Unit>> =
        apiServiceProvider.apiService.upgradeTierTwo(RestApiParams.createPostHeaders())

    /**
     * The wrapper's order differs from the interface's: earnType, currencyCode and termType are
     * passed as earnType, currency and earnTerm.
     */
    fun getEarnAvailableBalance(
        currencyCode: String,
        termType: TermType,
        earnType: EarnType,
    ): Single<EarnAvailableBalanceWrapper> =
        apiServiceProvider.apiService.getEarnAvailableBalance(earnType, currencyCode, termType)

    /**
     * The currency code is sent under the query name quoteCurrency.
     */
    fun getEarnOptions(currencyCode: String): Single<EarnOptionsWrapper> =
        apiServiceProvider.apiService.getEarnOptions(currencyCode)

    /**
     * An empty header map means no per-call headers. All four queries are required.
     */
    fun getEarnHistory(
        page: Int,
        perPage: Int,
        currency: String,
        quoteCurrency: String,
    ): Single<EarnHistoryWrapper> =
        apiServiceProvider.apiService.getEarnHistory(emptyMap(), page, perPage, currency, quoteCurrency)

    /**
     * Posts the earn opt-in body with POST headers.
     */
    fun earnOptIn(body: EarnOptInBody): Single<Response<Unit>> =
        apiServiceProvider.apiService.earnOptIn(RestApiParams.createPostHeaders(), body)

    /**
     * Posts the earn opt-out body with POST headers.
     */
    fun earnOptOut(body: EarnOptOutBody): Single<Response<Unit>> =
        apiServiceProvider.apiService.earnOptOut(RestApiParams.createPostHeaders(), body)

    /**
     * Posts the subscribe body to earn/subscribe with POST headers.
     */
    fun earnSubscribe(body: EarnSubscribeBody): Single<Response<Unit>> =
        apiServiceProvider.apiService.earnSubscribe(RestApiParams.createPostHeaders(), body)

    /**
     * Posts the unsubscribe body to earn/unsubscribe with POST headers.
     */
    fun earnUnSubscribe(body: EarnUnSubscribeBody): Single<Response<Unit>> =
        apiServiceProvider.apiService.earnUnSubscribe(RestApiParams.createPostHeaders(), body)

    /**
     * Posts the limits check. Unlike most POSTs here, the reply is unwrapped, so a non-2xx status
     * errors the Single.
     */
    fun verifyTierLimits(body: TierLimitsVerifyBody): Single<TierLimitVerifyWrapper> =
        apiServiceProvider.apiService.verifyTierLimits(RestApiParams.createPostHeaders(), body)

    /**
     * The payment method id fills the link_token path on the payments/methods tree, not the v2
     * one.
     */
    fun getPlaidLinkToken(paymentMethodId: String): Single<PlaidLinkTokenWrapper> =
        apiServiceProvider.apiService.getPlaidLinkToken(paymentMethodId)

    /**
     * Creates a v2 payment method. The created method or the error status comes back as a
     * Response.
     */
    fun createPaymentMethod(body: CreatePaymentMethodBody): Single<Response<PaymentMethodWrapper>> =
        apiServiceProvider.apiService.createPaymentMethod(RestApiParams.createPostHeaders(), body)

    /**
     * Deletes a payment method. paymentFlow is always sent, while relink and
     * paymentMethodExternalId are dropped when null.
     */
    fun removePaymentMethod(
        paymentMethodId: String,
        paymentFlow: PaymentMethodFlow,
        relink: Boolean?,
        paymentMethodExternalId: String?,
    ): Single<Response<Unit>> =
        apiServiceProvider.apiService.removePaymentMethod(
            RestApiParams.createPostHeaders(),
            paymentMethodId,
            paymentFlow,
            relink,
            paymentMethodExternalId,
        )

    /**
     * The externalId fills the payment/update path, which has no trailing slash, and the status
     * change goes in the body.
     */
    fun updatePaymentSimpleOrderStatus(
        externalId: String,
        body: UpdateSimpleOrderPaymentBody,
    ): Single<Response<Unit>> =
        apiServiceProvider.apiService.updatePaymentSimpleOrder(
            RestApiParams.createPostHeaders(),
            externalId,
            body,
        )

    /**
     * counterCurrency is sent as quoteCurrency. Either currency may be null and is then omitted.
     */
    fun getSimpleAppPairs(baseCurrency: String?, counterCurrency: String?): Single<SimpleAppPairsResponseWrapper> =
        apiServiceProvider.apiService.getSimpleAppPairs(baseCurrency, counterCurrency)

    /**
     * Every quote field is nullable and nulls are dropped. For example, fromCurrency EUR with
     * fromAmount 100 and only toCurrency BTC sends no toAmount, so only one side of the trade is
     * fixed.
     */
    fun getSimpleOrderQuote(queryParams: SimpleOrderQuoteQueryParams): Single<SimpleOrderQuoteResponseWrapper> =
        apiServiceProvider.apiService.getSimpleOrderQuote(
            fromCurrency = queryParams.fromCurrency,
            fromAmount = queryParams.fromAmount,
            toCurrency = queryParams.toCurrency,
            toAmount = queryParams.toAmount,
            paymentMethod = queryParams.paymentMethod,
        )

    /**
     * The quote id travels as the lpQuoteId query, not as a path segment.
     */
    fun getSimpleOrderStatus(quoteId: String): Single<Response<SimpleOrderStatusResponseWrapper>> =
        apiServiceProvider.apiService.getSimpleOrderStatus(quoteId)

    /**
     * Executes a quote. The result or the failure status is wrapped in Response.
     */
    fun executeSimpleOrder(body: ExecuteSimpleOrderBody): Single<Response<ExecuteSimpleOrderResponseWrapper>> =
        apiServiceProvider.apiService.executeSimpleOrder(RestApiParams.createPostHeaders(), body)

    /**
     * Creates a default simple order. It is unwrapped, so an HTTP failure errors the Single.
     */
    fun createDefaultSimpleOrderDefault(body: CreateDefaultSimpleOrderBody): Single<CreateDefaultSimpleOrderResponseWrapper> =
        apiServiceProvider.apiService.createDefaultSimpleOrder(RestApiParams.createPostHeaders(), body)

    /**
     * The counter currency is a path segment of asset-prices.
     */
    fun getSimpleTickersPublic(counterCurrency: String): Single<SimpleTickerWrapper> =
        apiServiceProvider.apiService.getSimpleTickersPublic(counterCurrency)

    /**
     * The pair goes into the path and the resolution into the query.
     */
    fun getCurrentCandle(tradingPair: String, resolution: String): Single<CurrentCandleWrapper> =
        apiServiceProvider.apiService.getCurrentCandle(tradingPair, resolution)

    /**
     * The interface accepts nullable page and perPage, but this wrapper always sends both.
     */
    fun getLearnPosts(category: String, page: Int, perPage: Int): Single<LearnWrapper> =
        apiServiceProvider.apiService.getLearnPosts(category, page, perPage)

    /**
     * Creates a v2 payment request. Its result is a Response, so failures stay values.
     */
    fun createPaymentRequest(body: CreatePaymentRequestBody): Single<Response<PaymentRequestWrapper>> {
        val headers = RestApiParams.createPostHeaders()
        return apiServiceProvider.apiService.createPaymentRequest(headers, body)
    }

    /**
     * Reads one payment request by id.
     */
    fun getPaymentRequest(paymentRequestId: String): Single<Response<PaymentRequestWrapper>> =
        apiServiceProvider.apiService.getPaymentRequest(paymentRequestId)

    /**
     * The request id fills the v2 requests path for the PATCH.
     */
    fun patchPaymentRequest(body: PatchPaymentRequestBody, paymentRequestId: String): Single<Response<PaymentRequestWrapper>> {
        val headers = RestApiParams.createPostHeaders()
        return apiServiceProvider.apiService.patchPaymentRequest(headers, paymentRequestId, body)
    }

    /**
     * The interface wants paymentFlow first, so the arguments are swapped. A null paymentType is
     * omitted.
     */
    fun getPaymentTypes(paymentType: String?, paymentFlow: String): Single<Response<PaymentTypeWrapper>> =
        apiServiceProvider.apiService.getPaymentTypes(paymentFlow, paymentType)

    /**
     * The paymentRequestId argument fills the {id} of the v2 methods path, not the requests path.
     */
    fun patchPaymentMethod(body: PatchPaymentMethodBody, paymentRequestId: String): Single<Response<PaymentMethodWrapper>> {
        val headers = RestApiParams.createPostHeaders()
        return apiServiceProvider.apiService.patchPaymentMethod(headers, paymentRequestId, body)
    }

    /**
     * Patches documents on the verifications/{id} path using the encrypting onboarding headers.
     */
    fun patchVerificationDocumentsV1(id: String, document: VerificationDocumentsBodyV1): Single<Response<Void>>  {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)
        return apiServiceProvider.apiService.patchVerificationDocumentsV1(headers, id, document)
    }

    /**
     * The V2 document PATCH targets identifications/{id}/documents instead.
     */
    fun patchVerificationDocumentsV2(id: String, body: VerificationDocumentsBodyWrapperV2): Single<Response<Void>> {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)
        return apiServiceProvider.apiService.patchVerificationDocumentsV2(headers, id, body)
    }

    /**
     * Posts to identifications/{id}/documents/scan with headers only and no body.
     */
    fun finishVerificationV2(id: String): Single<Response<Void>> {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)
        return apiServiceProvider.apiService.finishVerificationV2(headers, id)
    }

    /**
     * Posts the token body to the V1 path, verifications/{id}/ixsafen-web-sdk.
     */
    fun createIxsaFenTokenV1(id: String, body: IxsaFenTokenBody): Single<IxsaFenTokenWrapper>  {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)
        return apiServiceProvider.apiService.createIxsaFenTokenV1(headers, id, body)
    }

    /**
     * Sends the same body type to the V2 path, identifications/{id}/token. V1 and V2 return the
     * same wrapper.
     */
    fun createIxsaFenTokenV2(id: String, body: IxsaFenTokenBody): Single<IxsaFenTokenWrapper> {
        val headers = RestApiParams.createOnboardingHeaders(needEncryption = true)
        return apiServiceProvider.apiService.createIxsaFenTokenV2(headers, id, body)
    }

    /**
     * Retrofit turns each annotated method into an HTTP call. Paths carry no leading slash, so
     * they resolve against the base URL set up elsewhere, and trailing slashes are part of each
     * path as written.
     */
    interface ApiInterface {
        @POST("api/mobile/internal/legal/documents/{id}/acknowledge/")
        fun ackLegalAcceptance(@Path("id") id: String, @HeaderMap headers: Map<String, String>): Single<Response<Unit>>

        @POST("api/mobile/internal/user/activate/")
        fun activate(@HeaderMap headers: Map<String, String>, @Body body: ActivateBody): Single<ActivateResponseWrapper>

        @POST("api/mobile/internal/users/own/pairs/favorites/")
        fun addFavoritePair(@HeaderMap headers: Map<String, String>, @Body body: FavoritePairBody): Single<FavoritePairWrapper>

        @GET("api/oauth2/app-open/")
        fun appOpen(): Single<Response<AppOpenWrapper>>

        /**
         * Kotlin default arguments fill client_id, response_type, redirect_uri and
         * code_challenge_method whenever the caller passes only the header and query maps, as
         * RestApi.authorize does.
         */
        @GET("api/oauth2/authorize/")
        fun authorize(
            @HeaderMap headers: Map<String, String>,
            @QueryMap queryMap: Map<String, String>,
            @Query("client_id") clientId: String = RestApiParams.clientId,
            @Query("response_type") responseType: String = "code",
            @Query("redirect_uri") redirectUri: String = "com.example.app://mobile",
            @Query("code_challenge_method") challenge: String = "S256",
        ): Single<Response<Void>>

        @POST("api/mobile/internal/users/own/authorization-requests/{id}/authorize/")
        fun authorizeAuthorizationRequest(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body body: AuthorizeAuthorizationRequestBody,
        ): Single<Response<AuthorizationRequestWrapper>>

        @POST("api/mobile/internal/users/own/authorization-requests/{id}/cancel/")
        fun cancelAuthorizationRequest(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
        ): Single<Response<AuthorizationRequestWrapper>>

        @POST("api/mobile/internal/deposits/fiat/{deposit_id}/cancel/")
        fun cancelDepositFiat(
            @Path("deposit_id") depositId: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/withdrawals/fiat/{id}/cancel/")
        fun cancelWithdrawalFiat(
            @Path("id") withdrawalId: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/auth/own/change-password/")
        fun changeUserPassword(
            @HeaderMap headers: Map<String, String>,
            @Body body: UserChangePasswordBody,
        ): Single<Response<Void>>

        @POST("api/mobile/internal/device-safety/{device_id}/evaluate-attestation/")
        fun checkDeviceSafety(
            @HeaderMap headers: Map<String, String>,
            @Path("device_id") deviceId: String,
            @Body body: DeviceSafetyBody,
            @Query("provider") provider: String,
        ): Single<DeviceSafetyCompromisedWrapper>

        /**
         * Cache clearing is declared as a GET, so it carries no body and no header map.
         */
        @GET("api/mobile/internal/device-safety/{device_id}/clear-cache/")
        fun clearDeviceSafetyCache(
            @Path("device_id") deviceId: String,
            @Query("provider") provider: String,
        ): Single<Unit>

        @POST("api/mobile/internal/users/me/deactivate/")
        fun closeAccount(@HeaderMap headers: Map<String, String>, @Body body: CloseAccountBody): Single<Response<Unit>>

        @GET("api/mobile/internal/users/me/deactivate/check/")
        fun closeAccountCheck(): Single<Response<CloseAccountCheckResponseWrapper>>

        @POST("api/mobile/internal/users/me/notifications/new-assets-listing/dismiss/")
        fun confirmNewAssets(@HeaderMap headers: Map<String, String>): Single<Response<Void>>

        @POST("api/mobile/internal/users/own/authorization-requests/")
        fun createAuthorizationRequest(
            @HeaderMap headers: Map<String, String>,
            @Body body: AuthorizationRequestBody,
        ): Single<Response<AuthorizationRequestWrapper>>

        @POST("api/mobile/internal/users/me/bank-accounts/")
        fun createBankAccount(
            @Body body: Map<String, String>,
            @HeaderMap headers: Map<String, String>,
        ): Single<BankAccountWrapper>

        /**
         * The whole ctaApiLink string replaces one path placeholder and is URL-encoded.
         */
        @POST("api/mobile/internal/{ctaApiLink}")
        fun createCtaApiLinkRequest(
            @Path("ctaApiLink") ctaApiLink: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/simpleapp/defaults/create/")
        fun createDefaultSimpleOrder(
            @HeaderMap headers: Map<String, String>,
            @Body body: CreateDefaultSimpleOrderBody,
        ): Single<CreateDefaultSimpleOrderResponseWrapper>

        @POST("api/mobile/internal/users/me/deposits/fiat/request/")
        fun createDepositFiat(
            @HeaderMap headers: Map<String, String>,
            @Body body: DepositCreateBody,
        ): Single<DepositFiatInfoWrapper>

        @POST("api/mobile/internal/verifications/{id}/ixsafen-web-sdk/")
        fun createIxsaFenTokenV1(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body body: IxsaFenTokenBody,
        ): Single<IxsaFenTokenWrapper>

        @POST("api/mobile/internal/identifications/{id}/token/")
        fun createIxsaFenTokenV2(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body document: IxsaFenTokenBody,
        ): Single<IxsaFenTokenWrapper>

        @POST("api/mobile/internal/users/me/orders/")
        fun createOrder(
            @HeaderMap headers: Map<String, String>,
            @Body body: CreateOrderBodyWrapper,
        ): Single<Response<OrderWrapper>>

        @POST("api/mobile/internal/users/me/simpleapp/paypal/link/")
        fun createPayPalPaymentMethod(
            @HeaderMap headers: Map<String, String>,
            @Body body: PayPalProviderBody,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/payments/special/paypal/get_credentials/")
        fun createPayPalToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: PayPalTokenBody,
        ): Single<Response<PayPalTokenResponseWrapper>>

        @POST("api/mobile/internal/users/me/payments/v2/methods")
        fun createPaymentMethod(
            @HeaderMap headers: Map<String, String>,
            @Body body: CreatePaymentMethodBody,
        ): Single<Response<PaymentMethodWrapper>>

        @POST("api/mobile/internal/users/me/payments/v2/requests")
        fun createPaymentRequest(
            @HeaderMap headers: Map<String, String>,
            @Body body: CreatePaymentRequestBody,
        ): Single<Response<PaymentRequestWrapper>>

        @POST("api/mobile/internal/users/own/push/device/token/")
        fun createPushNotificationToken(
            @HeaderMap headers: Map<String, String>,
            @Body body: PushNotificationBody,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/redeem-bonus/")
        fun createRedeemBonus(@HeaderMap headers: Map<String, String>, @Body body: RedeemBonusBody): Single<Response<Void>>

        @Multipart
        @POST("api/mobile/v1/support/")
        fun createSupport(
            @HeaderMap headers: Map<String, String>,
            @Part("subject") category: Int,
            @Part("subcategory") subcategory: Int,
            @Part("description") description: String,
            @Part attachments: List<MultipartBody.Part>? = null,
        ): Single<Response<Void>>

        @FormUrlEncoded
        @POST("api/mobile/v1/transfer/")
        fun createTransfer(
            @HeaderMap headers: Map<String, String>,
            @Field("amount") amount: BigDecimal,
            @Field("currency") currencyCode: String,
            @Field("from_account") fromAccount: String,
            @Field("to_account") toAccount: String,
        ): Single<Response<Void>>

        @POST("api/mobile/internal/users/own/phone-verification/")
        fun createUserPhoneNumberVerification(
            @HeaderMap headers: Map<String, String>,
            @Body body: UserPhoneNumberVerificationBody,
        ): Single<Response<Void>>

        @PATCH("api/mobile/internal/users/own/phone-verification/")
        fun createUserPhoneNumberVerificationCode(
            @HeaderMap headers: Map<String, String>,
            @Body body: UserPhoneNumberVerificationCodeBody,
        ): Single<Response<Void>>

        @POST("api/mobile/internal/withdrawals/fiat/{withdrawal_hash}/confirm/")
        fun createWithdrawalConfirmation(
            @Path("withdrawal_hash") withdrawalHash: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<WithdrawalFiatWrapper>>

        @POST("api/mobile/internal/users/me/withdrawals/crypto/{withdrawal_hash}/confirm/")
        fun createWithdrawalCryptoConfirmation(
            @Path("withdrawal_hash") withdrawalHash: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<WithdrawalCryptoConfirmationWrapper>>

        @POST("api/mobile/internal/users/me/withdrawals/fiat/")
        fun createWithdrawalFiat(
            @HeaderMap headers: Map<String, String>,
            @Body body: CreateWithdrawalBody,
        ): Single<Response<WithdrawalFiatWrapper>>

        @POST("api/mobile/internal/withdrawals/fiat/{id}/resend-confirmation/")
        fun createWithdrawalResendEmail(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body body: WithdrawalResendEmailBody,
        ): Single<Response<Unit>>

        @DELETE("api/mobile/internal/users/own/pairs/favorites/{pair}/")
        fun deleteFavoritePair(@HeaderMap headers: Map<String, String>, @Path("pair") id: String): Single<Response<Void>>

        @DELETE("api/mobile/internal/users/me/orders/{id}")
        fun deleteOrder(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Single<Response<Void>>

        @POST("api/mobile/internal/users/own/prompts/{id}/dismiss/")
        fun dismissBanner(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/trade-and-win/prompts/{promptId}/dismiss/")
        fun dismissTradeWinPrompt(
            @Path("promptId") promptId: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/dust-liquidation/request/")
        fun dustLiquidationQuoteRequest(
            @HeaderMap headers: Map<String, String>,
            @Body body: DustLiquidationRequestBody,
        ): Single<DustLiquidationWrapper>

        @POST("api/mobile/internal/users/me/dust-liquidation/request/{dust_request_id}/confirm/")
        fun dustLiquidationQuoteRequestConfirm(
            @HeaderMap headers: Map<String, String>,
            @Path("dust_request_id") dustRequestId: String,
            @Body body: DustLiquidationConfirmBody,
        ): Single<DustLiquidationConfirmWrapper>

        @POST("api/mobile/internal/users/me/earn/optin/")
        fun earnOptIn(@HeaderMap headers: Map<String, String>, @Body body: EarnOptInBody): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/earn/optout/")
        fun earnOptOut(@HeaderMap headers: Map<String, String>, @Body body: EarnOptOutBody): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/earn/subscribe/")
        fun earnSubscribe(@HeaderMap headers: Map<String, String>, @Body body: EarnSubscribeBody): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/earn/unsubscribe/")
        fun earnUnSubscribe(@HeaderMap headers: Map<String, String>, @Body body: EarnUnSubscribeBody): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/simpleapp/quote/execute/")
        fun executeSimpleOrder(
            @HeaderMap headers: Map<String, String>,
            @Body body: ExecuteSimpleOrderBody,
        ): Single<Response<ExecuteSimpleOrderResponseWrapper>>

        @POST("api/mobile/internal/identifications/{id}/documents/scan/")
        fun finishVerificationV2(@HeaderMap headers: Map<String, String>, @Path("id") id: String): Single<Response<Void>>

        @GET("api/mobile/internal/mobile/version/notification/")
        fun getAppVersionInfo(): Single<AppVersionInfoWrapper>

        /**
         * Shares its path with getCurrencyDetails but decodes into AssetDetailsWrapper.
         */
        @GET("api/mobile/internal/currency/{pair}/details/")
        fun getAssetDetails(@Path("pair") tradingPair: String): Single<AssetDetailsWrapper>

        @GET("api/mobile/internal/price-history/{pair}/")
        fun getAssetHistory(@Path("pair") tradingPair: String): Single<AssetHistoryWrapper>

        @GET("api/mobile/internal/price-history/{pair}/lite/")
        fun getAssetHistoryLite(@Path("pair") tradingPair: String): Single<AssetPriceHistoryWrapper>

        /**
         * Token exchange posts the field map form-encoded to api/oauth2/token/. The same endpoint
         * serves refreshAuthToken.
         */
        @FormUrlEncoded
        @POST("api/oauth2/token/")
        fun getAuthToken(@HeaderMap headers: Map<String, String>, @FieldMap map: Map<String, String>): Single<Session>

        @GET("api/mobile/internal/users/own/authorization-requests/{id}/")
        fun getAuthorizationRequest(@Path("id") id: String): Single<AuthorizationRequestWrapper>

        @GET("api/mobile/internal/users/own/authorization-requests/")
        fun getAuthorizationRequests(
            @Query("outcome") outcome: String?,
            @Query("isOriginMobileApp") isOriginMobileApp: Boolean?,
        ): Single<AuthorizationRequestsWrapper>

        @GET("api/mobile/internal/users/me/withdrawals/fiat/available-currencies/")
        fun getAvailableCurrenciesFiatWithdrawal(): Single<BankTransferCurrenciesWrapper>

        @GET("api/mobile/internal/users/me/withdrawals/fiat/available-payment-types/")
        fun getAvailablePaymentTypesFiatWithdrawal(
            @Query("toCurrency") toCurrency: String,
            @Query("fromCurrency") fromCurrency: String,
            @Query("amount") amount: BigDecimal?,
            @Query("userBankCountry") userBankCountry: String?,
        ): Single<BankTransferPaymentTypesWrapper>

        @GET("api/mobile/internal/users/me/portfolio/balance-history/")
        fun getBalanceHistory(
            @Query("currency") currency: String,
            @Query("timeRange") timeRange: String,
            @Query("tradeAccountId") accountId: String?,
        ): Single<BalanceHistoryWrapper>

        @GET("api/mobile/internal/users/me/balances/")
        fun getBalances(
            @Query("counter") counter: String?,
            @Query("group_currencies") groupCurrencies: Boolean,
        ): Single<BalancesWrapper>

        @GET("api/mobile/internal/users/me/bank-accounts/{id}/")
        fun getBankAccount(@Path("id") accountId: String): Single<BankAccountWrapper>

        @GET("api/mobile/internal/users/me/bank-accounts/form/v2/")
        fun getBankAccountFormV2(
            @Query("action") action: String,
            @Query("from_currency") fromCurrency: String,
            @Query("to_currency") toCurrency: String,
            @Query("user_bank_country") userBankCountry: String,
        ): Single<BankAccountFormWrapper>

        @GET("api/mobile/internal/users/me/bank-accounts/")
        fun getBankAccounts(
            @Query("account_type") accountType: String,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
        ): Single<BankAccountsWrapper>

        @GET("api/mobile/internal/users/own/prompts/")
        fun getBanners(): Single<BannersWrapper>

        @GET("api/mobile/v1/users/me/currencies/")
        fun getCurrencies(@HeaderMap headers: Map<String, String>): Single<CurrenciesWrapper>

        @GET("api/mobile/v1/currencies/")
        fun getCurrenciesPublic(@HeaderMap headers: Map<String, String>): Single<CurrenciesWrapper>

        @GET("api/mobile/internal/currency/categories/")
        fun getCurrencyCategories(): Single<CurrencyCategoryWrapper>

        /**
         * Same path as getAssetDetails, returned inside a Response.
         */
        @GET("api/mobile/internal/currency/{pair}/details/")
        fun getCurrencyDetails(@Path("pair") pair: String): Single<Response<CurrencyDetailsWrapper>>

        @GET("api/mobile/internal/market/current-candle/{pair}/")
        fun getCurrentCandle(
            @Path("pair") tradingPair: String,
            @Query("resolution") resolution: String,
        ): Single<CurrentCandleWrapper>

        @GET("api/mobile/internal/users/me/deposits/fiat/available-currencies/")
        fun getDepositFiatCurrencies(
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
        ): Single<DepositFiatCurrenciesWrapper>

        @GET("api/mobile/internal/deposits/fiat/{id}/info/")
        fun getDepositFiatInfo(@Path("id") id: String): Single<Response<DepositFiatInfoWrapper>>

        @GET("api/mobile/internal/users/me/deposits/fiat/limits/")
        fun getDepositFiatLimit(): Single<DepositFiatLimitWrapper>

        @GET("api/mobile/internal/users/me/deposits/fiat/v2/")
        fun getDepositsFiat(
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("status") status: String?,
        ): Single<DepositFiatListWrapper>

        @GET("api/mobile/internal/device-safety/{device_id}/")
        fun getDeviceSafety(
            @Path("device_id") deviceId: String,
            @Query("provider") provider: String,
        ): Single<DeviceSafetyWrapper>

        @GET("api/mobile/internal/device-safety/{device_id}/issue-nonce/")
        fun getDeviceSafetyNonce(
            @Path("device_id") deviceId: String,
            @Query("provider") provider: String,
        ): Single<DeviceSafetyNonceWrapper>

        @GET("api/mobile/internal/users/me/dust-liquidation/currencies/")
        fun getDustLiquidationCurrencies(): Single<DustLiquidationCurrenciesWrapper>

        @GET("api/mobile/internal/users/me/earn/available-balance/")
        fun getEarnAvailableBalance(
            @Query("earnType") earnType: EarnType,
            @Query("currency") currency: String,
            @Query("earnTerm") termType: TermType,
        ): Single<EarnAvailableBalanceWrapper>

        @GET("api/mobile/internal/users/me/earn/history/")
        fun getEarnHistory(
            @HeaderMap headers: Map<String, String>,
            @Query("page") page: Int,
            @Query("per_page") perPage: Int,
            @Query("currency") currency: String,
            @Query("quoteCurrency") quoteCurrency: String,
        ): Single<EarnHistoryWrapper>

        @GET("api/mobile/internal/users/me/earn/options/")
        fun getEarnOptions(@Query("quoteCurrency") quoteCurrency: String): Single<EarnOptionsWrapper>

        @GET("api/mobile/internal/onboarding/entity-affiliation/")
        fun getEntityAffiliation(
            @Query("country") country: String,
            @Query("subdivision") subdivision: String?,
        ): Single<EntityAffiliationWrapper>

        @GET("api/mobile/internal/users/me/feature-status/")
        fun getFeatureStatus(
            @HeaderMap headers: Map<String, String>,
            @Query("details") showDetails: Boolean,
        ): Single<FeatureStatusWrapper>

        @POST("api/mobile/internal/users/me/fee-calculation/")
        fun getFeeCalculation(
            @HeaderMap headers: Map<String, String>,
            @Body body: FeeCalculationRequest,
        ): Single<FeeCalculationResponseWrapper>

        @GET("api/mobile/internal/giveaway-campaign/{code}/")
        fun getGiveawayCampaign(@Path("code") campaignCode: String): Single<GiveawayCampaignWrapper>

        @GET("api/mobile/internal/learn-center/posts/")
        fun getLearnPosts(
            @Query("category") category: String,
            @Query("page") page: Int?,
            @Query("per_page") perPage: Int?,
        ): Single<LearnWrapper>

        @GET("api/mobile/internal/users/me/legal/documents/")
        fun getLegalAcceptance(): Single<Response<LegalAcceptanceWrapper>>

        @GET("api/mobile/internal/market/popular-assets/")
        fun getMarketsPopular(): Single<MarketsPopularWrapper>

        @GET("api/mobile/internal/devices/{id}/")
        fun getMyDevice(@Path("id") id: String): Single<MyDeviceWrapper>

        @GET("api/mobile/internal/users/own/devices/")
        fun getMyDevices(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<MyDevicesWrapper>

        @GET("api/mobile/internal/users/me/notifications/new-assets-listing/")
        fun getNewAssets(@HeaderMap headers: Map<String, String>): Single<NewAssetsWrapper>

        /**
         * The suite is marked encoded = true, so its colons are sent as-is instead of
         * percent-encoded.
         */
        @GET("api/mobile/v1/ocra/")
        fun getOcraChallenge(
            @Query(value = "suite", encoded = true) suite: String = "OCRA-1:HOTP-SHA512-8:QA08",
        ): Single<Response<OcraChallenge>>

        @GET("api/mobile/internal/users/me/orders/{id}")
        fun getOrder(@Path("id") id: String): Single<OrderWrapper>

        @GET("api/v2/order_book/{pair}/")
        fun getOrderBook(@Path("pair") id: String): Single<OrdersLive>

        @GET("api/mobile/internal/users/me/orders/")
        fun getOrders(
            @Query("page") page: Int?,
            @Query("per_page") perPage: Int?,
            @Query("account") account: String?,
            @Query("pair") tradingPair: String?,
        ): Single<OrdersWrapper>

        /**
         * amount defaults to BigDecimal.ZERO, so a call that omits it still sends amount set to
         * zero.
         */
        @GET("api/mobile/internal/users/me/payments/v2/types/credentials/")
        fun getPaymentCredentials(
            @Query("amount") amount: BigDecimal = BigDecimal.ZERO,
            @Query("currency") currency: String,
            @Query("paymentFlow") paymentFlow: String,
            @Query("paymentType") paymentType: String,
        ): Single<Response<PaymentCredentialsWrapper>>

        @GET("api/mobile/internal/users/me/payments/v2/methods/{id}/")
        fun getPaymentMethod(@Path("id") id: String): Single<Response<PaymentMethodWrapper>>

        @GET("api/mobile/internal/users/me/payments/v2/methods/")
        fun getPaymentMethods(
            @Query("paymentFlow") paymentFlow: String,
            @Query("paymentType") paymentType: String?,
            @Query("fiat") fiat: String?,
        ): Single<PaymentMethodsWrapper>

        @GET("api/mobile/internal/users/me/payments/v2/requests/{id}/")
        fun getPaymentRequest(@Path("id") paymentRequestId: String): Single<Response<PaymentRequestWrapper>>

        @GET("api/mobile/internal/users/me/payments/v2/types/")
        fun getPaymentTypes(
            @Query("paymentFlow") paymentFlow: String,
            @Query("paymentType") paymentType: String?,
        ): Single<Response<PaymentTypeWrapper>>

        @GET("api/mobile/internal/users/own/phone-verification/")
        fun getPhoneCountryCodes(): Single<PhoneCountryCodesWrapper>

        @GET("api/mobile/internal/payments/methods/{id}/link_token/")
        fun getPlaidLinkToken(@Path("id") paymentMethodId: String): Single<PlaidLinkTokenWrapper>

        @GET("api/mobile/internal/tradeview/price-history/{pair}/")
        fun getPriceHistory(
            @Path("pair") tradingPair: String,
            @Query("resolution") resolution: String,
            @Query("start_datetime") from: String?,
            @Query("end_datetime") to: String?,
        ): Single<PricesHistoryWrapper>

        /**
         * start and end are not encoded by Retrofit. pairs is repeated once per list element.
         */
        @GET("api/mobile/internal/market/prices/")
        fun getPrices(
            @Query("step") step: Long,
            @Query("pairs") pairs: List<String>,
            @Query(value = "start", encoded = true) start: String?,
            @Query(value = "end", encoded = true) end: String,
        ): Single<PricesWrapper>

        @GET("api/mobile/internal/users/own/push/notifications/settings/")
        fun getPushNotificationSettings(): Single<NotificationSettingsWrapper>

        @GET("api/mobile/internal/users/own/push/notifications/types/")
        fun getPushNotificationTypes(): Single<NotificationTypesWrapper>

        @GET("api/mobile/internal/users/me/redeem-bonus/balance/")
        fun getRedeemBonusBalance(): Single<Response<RedeemBonusWrapper>>

        @GET("api/mobile/internal/referral/status/")
        fun getReferralStatus(): Single<ReferralStatusWrapper>

        @GET("api/mobile/internal/users/me/referral/")
        fun getReferrals(): Single<Response<ReferralWrapper>>

        @GET("api/mobile/internal/users/me/withdrawals/addresses/{currency}/")
        fun getSavedCryptoAddresses(@Path("currency") currency: String): Single<SavedCryptoAddressesWrapper>

        @GET("api/mobile/internal/users/me/simpleapp/currencies/fiat/")
        fun getSimpleAppCurrenciesFiat(): Single<SimpleAppCurrenciesFiatResponseWrapper>

        @GET("api/mobile/internal/users/me/simpleapp/pairs/")
        fun getSimpleAppPairs(
            @Query("baseCurrency") baseCurrency: String?,
            @Query("quoteCurrency") counterCurrency: String?,
        ): Single<SimpleAppPairsResponseWrapper>

        @GET("api/mobile/internal/users/me/simpleapp/quote/")
        fun getSimpleOrderQuote(
            @Query("fromCurrency") fromCurrency: String?,
            @Query("fromAmount") fromAmount: BigDecimal?,
            @Query("toCurrency") toCurrency: String?,
            @Query("toAmount") toAmount: BigDecimal?,
            @Query("paymentMethod") paymentMethod: SimpleOrderPaymentMethodType?,
        ): Single<SimpleOrderQuoteResponseWrapper>

        @GET("api/mobile/internal/users/me/simpleapp/quote/status/")
        fun getSimpleOrderStatus(@Query("lpQuoteId") quoteId: String): Single<Response<SimpleOrderStatusResponseWrapper>>

        @GET("api/mobile/internal/market/asset-prices/{counterCurrency}/")
        fun getSimpleTickersPublic(@Path("counterCurrency") counterCurrency: String): Single<SimpleTickerWrapper>

        @GET("api/mobile/v1/subaccounts/")
        fun getSubAccounts(): Single<AccountsWrapper>

        @GET("api/mobile/v1/support/")
        fun getSupport(@HeaderMap headers: Map<String, String>): Single<SupportCategoriesWrapper>

        @GET("api/mobile/internal/market/tickers/v2/")
        fun getTickersPublic(): Single<TickersWrapper>

        @GET("api/mobile/internal/compliance/tiers/tier-information-config/")
        fun getTierInformation(): Single<TierInformationWrapper>

        @GET("api/mobile/internal/compliance/aml/limits/")
        fun getTierLimits(
            @Query("transactionType") transactionType: TierTransactionType?,
            @Query("transferType") transferType: TierTransferType,
        ): Single<TierLimitWrapper>

        @GET("api/mobile/internal/users/me/trade-and-win/overview/")
        fun getTradeWinOverview(): Single<TradeWinOverviewWrapper>

        @GET("api/mobile/v1/users/me/pairs/")
        fun getTradingPairs(): Single<TradingPairsWrapper>

        @GET("api/mobile/v1/pairs/")
        fun getTradingPairsPublic(): Single<TradingPairsWrapper>

        @GET("api/v2/transactions/{pair}/")
        fun getTransactions(
            @Path("pair") tradingPair: String,
            @Query("time") intervalType: String?,
        ): Single<Response<List<Transaction>>>

        @GET("api/mobile/internal/users/me/bank-accounts/transfer-types/")
        fun getTransferTypes(@Query("page") page: Int, @Query("per_page") perPage: Int): Single<TransferTypeWrapper>

        @GET("api/mobile/internal/withdrawals/crypto/travel-rule-address-book/")
        fun getTravelRuleAddressBook(): Single<TravelRuleAddressBookWrapper>

        @GET("api/mobile/internal/withdrawals/crypto/vasps/")
        fun getTravelRuleVasps(): Single<TravelRuleVaspWrapper>

        @GET("api/mobile/internal/users/me/achievements/")
        fun getUserAchievements(): Single<UserAchievementWrapper>

        @GET("api/mobile/internal/compliance/countries/")
        fun getUserComplianceCountries(
            @Query("listName") listName: String?,
            @Query("countryName") countryName: String?,
            @Query("countryValue") countryValue: String?,
            @Query("subdivisionValue") subdivisionValue: String?,
            @Query("subdivisionName") subdivisionName: String?,
            @Query("includeSubdivisions") includeSubdivisions: Boolean?,
        ): Single<UserComplianceCountryWrapper>

        @GET("api/mobile/internal/countries/")
        fun getUserCountries(
            @Query("category") category: String?,
            @Query("transfer_type") transferType: String?,
            @Query("action") action: String?,
        ): Single<UserCountriesWrapper>

        @GET("api/mobile/internal/currencies/")
        fun getUserCurrencies(
            @HeaderMap headers: Map<String, String>,
            @Query("category") category: String,
        ): Single<UserCurrenciesWrapper>

        @GET("api/mobile/internal/users/own/")
        fun getUserInfo(): Single<UserInfoWrapper>

        @GET("api/mobile/v1/user-transactions/{id}/")
        fun getUserTransaction(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
        ): Single<UserTransactionWrapper>

        @GET("api/mobile/v1/user-transactions/")
        fun getUserTransactions(
            @HeaderMap headers: Map<String, String>,
            @Query("page") page: Int?,
            @Query("per_page") perPage: Int?,
            @Query("date_from") dateFrom: String?,
            @Query("date_to") dateTo: String?,
            @Query("currency") currency: String?,
            @Query("counter") counter: String?,
            @Query("type") type: String?,
        ): Single<UserTransactionsWrapper>

        @GET("api/mobile/v1/wallets/")
        fun getWallets(@HeaderMap headers: Map<String, String>): Single<WalletsWrapper>

        @GET("api/mobile/internal/users/me/withdrawals/fee/")
        fun getWithdrawalAmount(
            @Query("currency") currency: String,
            @Query("amount") amount: Double,
            @Query("amount_type") amountType: Int,
            @Query("chain_currency") chainCurrency: String?,
        ): Single<WithdrawalCryptoAmountWrapper>

        @GET("api/mobile/internal/users/me/withdrawals/fiat/request/")
        fun getWithdrawalFiatRequest(
            @Query("to_currency") toCurrency: String,
            @Query("from_currency") fromCurrency: String,
            @Query("amount") amount: BigDecimal,
            @Query("user_bank_account_id") userBankAccountId: String,
        ): Single<WithdrawalRequestWrapper>

        @POST("api/mobile/internal/auth/login/")
        fun login(@HeaderMap headers: Map<String, String>, @Body body: LoginBody): Single<Response<LoginWrapper>>

        @POST("api/mobile/internal/auth/tfa-authenticate/")
        fun login2Fa(@HeaderMap headers: Map<String, String>, @Body body: Login2FaBody): Single<Response<Void>>

        @POST("api/mobile/internal/users/me/trade-and-win/campaigns/{campaignId}/opt-in/")
        fun optInTradeWinCampaign(
            @Path("campaignId") campaignId: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @PATCH("api/mobile/internal/users/me/payments/v2/methods/{id}/")
        fun patchPaymentMethod(
            @HeaderMap headers: Map<String, String>,
            @Path("id") paymentRequestId: String,
            @Body body: PatchPaymentMethodBody,
        ): Single<Response<PaymentMethodWrapper>>

        @PATCH("api/mobile/internal/users/me/payments/v2/requests/{id}/")
        fun patchPaymentRequest(
            @HeaderMap headers: Map<String, String>,
            @Path("id") paymentRequestId: String,
            @Body body: PatchPaymentRequestBody,
        ): Single<Response<PaymentRequestWrapper>>

        @PATCH("api/mobile/internal/verifications/{id}/")
        fun patchVerificationDocumentsV1(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body document: VerificationDocumentsBodyV1,
        ): Single<Response<Void>>

        @PATCH("api/mobile/internal/identifications/{id}/documents/")
        fun patchVerificationDocumentsV2(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body body: VerificationDocumentsBodyWrapperV2,
        ): Single<Response<Void>>

        @GET("api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data-response/{uuid}/")
        fun pollTravelRuleWithdrawal(@Path("uuid") uuid: String): Single<TravelRuleWithdrawalPollResponseWrapper>

        /**
         * Same token endpoint as getAuthToken, but wrapped in Response so a failed refresh is a
         * value.
         */
        @FormUrlEncoded
        @POST("api/oauth2/token/")
        fun refreshAuthToken(
            @HeaderMap headers: Map<String, String>,
            @FieldMap map: Map<String, String>,
        ): Single<Response<Session>>

        @POST("api/mobile/internal/users/")
        fun register(@HeaderMap headers: Map<String, String>, @Body body: RegisterBody): Single<Response<Any>>

        @DELETE("api/mobile/internal/users/me/bank-accounts/{id}/")
        fun removeBankAccount(
            @Path("id") accountId: String,
            @HeaderMap headers: Map<String, String>,
        ): Single<Response<Unit>>

        @DELETE("api/mobile/internal/users/me/payments/v2/methods/{id}/")
        fun removePaymentMethod(
            @HeaderMap headers: Map<String, String>,
            @Path("id") paymentMethodId: String,
            @Query("paymentFlow") paymentFlow: PaymentMethodFlow,
            @Query("relink") relink: Boolean?,
            @Query("paymentMethodExternalId") paymentMethodExternalId: String?,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/report-rooted-device/")
        fun reportRootedDevice(
            @HeaderMap headers: Map<String, String>,
            @Body body: ReportRootedDeviceBody,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/users/me/withdrawals/crypto/review-withdrawal-data/")
        fun requestTravelRuleDataForWithdrawal(
            @Body body: TravelRuleWithdrawalRequest,
            @HeaderMap headers: Map<String, String>,
        ): Single<TravelRuleWithdrawalResponseWrapper>

        @POST("api/mobile/internal/users/me/withdrawals/crypto/")
        fun requestWithdrawalCrypto(
            @HeaderMap headers: Map<String, String>,
            @Body body: WithdrawalCryptoBody,
        ): Single<Response<WithdrawalCryptoWrapper>>

        @POST("api/mobile/internal/user/resend-activation/")
        fun resendActivation(
            @HeaderMap headers: Map<String, String>,
            @Body body: ResendActivationBody,
        ): Single<Response<Unit>>

        /**
         * The dummy parameter exists only to give this POST a body, whatever the converter makes
         * of it.
         */
        @POST("api/mobile/internal/auth/challenge/{type}/resend/")
        fun resendChallenge(
            @HeaderMap headers: Map<String, String>,
            @Path("type") type: String,
            @Body dummy: Any,
        ): Single<Unit>

        @FormUrlEncoded
        @POST("api/oauth2/revoke-token/")
        fun revokeAuthToken(@FieldMap map: Map<String, String>): Single<Response<Void>>

        @POST("api/mobile/internal/users/me/marketing/branch-campaign/")
        fun sendBranchCampaign(@HeaderMap headers: Map<String, String>, @Body body: CampaignData): Single<Any>

        @PATCH("api/mobile/internal/devices/{id}/")
        fun updateMyDevice(
            @HeaderMap headers: Map<String, String>,
            @Path("id") id: String,
            @Body body: MyDeviceBody,
        ): Single<Response<Unit>>

        @POST("api/mobile/internal/users/notifications/settings/")
        fun updateNotificationSettings(
            @HeaderMap headers: Map<String, String>,
            @Body body: NotificationSettingsBody,
        ): Single<Response<Any>>

        @PATCH("api/mobile/internal/users/me/orders/")
        fun updateOrders(
            @HeaderMap headers: Map<String, String>,
            @Body updateOrdersBody: UpdateOrdersBody,
        ): Single<Response<Void>>

        @POST("api/mobile/internal/users/me/simpleapp/payment/update/{externalId}")
        fun updatePaymentSimpleOrder(
            @HeaderMap headers: Map<String, String>,
            @Path("externalId") externalId: String,
            @Body body: UpdateSimpleOrderPaymentBody,
        ): Single<Response<Unit>>

        @PATCH("api/mobile/internal/users/own/push/notifications/attribute/{attribute_id}/")
        fun updatePriceAlert(
            @HeaderMap headers: Map<String, String>,
            @Body body: UpdatePriceAlert,
            @Path("attribute_id") attributeId: String,
        ): Single<NotificationSettingsWrapper>

        @PATCH("api/mobile/internal/users/own/push/notifications/settings/")
        fun updatePushNotificationSettings(
            @HeaderMap headers: Map<String, String>,
            @Body settings: NotificationSettings,
        ): Single<Response<NotificationSettingsWrapper>>

        @POST("api/mobile/internal/onboarding/tier-upgrade/")
        fun upgradeTierTwo(@HeaderMap headers: Map<String, String>): Single<Response<Unit>>

        @POST("api/mobile/internal/auth/challenge/{type}/")
        fun verifyChallenge(
            @HeaderMap headers: Map<String, String>,
            @Body body: ChallengeBody,
            @Path("type") type: String,
        ): Single<Response<Unit>>

        @FormUrlEncoded
        @Headers("Accept-Encoding: identity")
        @POST("api/mobile/v1/ocra/")
        fun verifyOcraResponse(@Field("response") response: String): Single<Response<Any>>

        @POST("api/mobile/internal/compliance/aml/limits/verify/")
        fun verifyTierLimits(
            @HeaderMap headers: Map<String, String>,
            @Body body: TierLimitsVerifyBody,
        ): Single<TierLimitVerifyWrapper>
    }
}
