/*
 * Gathers what a screen needs to show one authorization request: the currency list, the request
 * itself, a session from an auth-code login and the user's info. Single.zip subscribes to all four
 * sources and emits nothing until every one succeeds, so any single failure fails the whole call.
 * The zipper looks up the currency named by the request's fiat-withdrawal intent and flattens the
 * access token, username, amount and currency into one result.
 */
package net.solrarel.commondomain.usecase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function4
import java.math.BigDecimal
import net.solrarel.data.model.local.SessionData
import net.solrarel.data.model.remote.Currency
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.authorizationrequests.response.AuthorizationRequest
import net.solrarel.data.useCase.api.FetchWithRefreshFlag
import net.solrarel.data.useCase.api.GetAuthorizationRequest2
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.LoginWithAuthCode

class GetAuthorizationDetails(
    private val getAuthorizationRequest: GetAuthorizationRequest2,
    private val getCurrencies: FetchWithRefreshFlag,
    private val getSession: LoginWithAuthCode,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<GetAuthorizationDetails.AuthorizationDetailsParams, GetAuthorizationDetails.AuthorizationDetailsResult>() {

    data class AuthorizationDetailsParams(val authorizationId: String)
    data class AuthorizationDetailsResult(
        val accessToken: String,
        val username: String,
        val amount: BigDecimal,
        val currency: Currency?,
        val currencyDecimals: Int,
        val authorizationRequest: AuthorizationRequest
    )

    override fun createSingle(params: AuthorizationDetailsParams): Single<AuthorizationDetailsResult> {
        return Single.zip(
            getCurrencies.fetch(FetchWithRefreshFlag.FetchWithRefreshFlagParams()),
            getAuthorizationRequest.fetchAuthorizationRequest(GetAuthorizationRequest2.Params(params.authorizationId)).map { it.data },
            getSession.loginWithCode(LoginWithAuthCode.LoginParams()),
            getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params()),
            AuthorizationDetailsZipper
        )
    }

    private object AuthorizationDetailsZipper : Function4<
            List<Currency>,
            AuthorizationRequest,
            SessionData,
            UserInfo,
            AuthorizationDetailsResult> {
        override fun apply(
            currencies: List<Currency>,
            authorizationRequest: AuthorizationRequest,
            session: SessionData,
            userInfo: UserInfo
        ): AuthorizationDetailsResult {
            // The code match ignores case, so "eur" and "EUR" both match; the first match wins,
            // and no match leaves currency null.
            val currency =
                currencies.firstOrNull { it.code.equals(authorizationRequest.intentFiatWithdrawal.currency, true) }
            return AuthorizationDetailsResult(
                accessToken = session.getSessionToken().accessToken.orEmpty(),
                username = userInfo.username,
                amount = authorizationRequest.intentFiatWithdrawal.amount,
                currency = currency,
                currencyDecimals = currency?.decimals ?: 0,
                authorizationRequest = authorizationRequest
            )
        }
    }
}
