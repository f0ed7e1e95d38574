/*
 * Runs a two-factor login and turns its outcome into a Login2FaModel. The 2FA request goes first.
 * An HTTP success then leads through authorization, an app-open event and a user-info fetch. Any
 * other response has its error body parsed into a code and emitted with success false. Each step
 * is chained with flatMap, so it starts only after the previous one emits, and an error from any
 * step ends the Single with that error.
 */
package net.solrarel.onboardingdomain.useCase

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.common.analytics.AppOpenAnalytics
import net.solrarel.data.model.remote.UserInfo
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.useCase.api.GetUserInfoUseCase
import net.solrarel.data.useCase.api.onboarding.AuthorizeUseCase
import net.solrarel.data.useCase.api.onboarding.CreateLogin2Fa
import net.solrarel.onboardingdomain.model.Login2FaModel
import retrofit2.Response

class Login2FaUseCase(
    private val createLogin2Fa: CreateLogin2Fa,
    private val getAuthorizeCodeAndSession: AuthorizeUseCase,
    private val appOpen: AppOpenAnalytics,
    private val getUserInfo: GetUserInfoUseCase
) : SingleUseCase<Login2FaUseCase.Login2FaParams, Login2FaModel>() {

    override fun createSingle(params: Login2FaParams): Single<Login2FaModel> {
        return createLogin2Fa.login2Fa(params.login2FaParams)
            .flatMap { handleResponse(it) }
    }

    /**
     * Retrofit's isSuccessful is true only for HTTP codes 200 to 299; a 401, for example, takes
     * the error branch.
     */
    private fun handleResponse(response: Response<*>): Single<Login2FaModel> {
        return if (response.isSuccessful) {
            getAuthorizeCodeAndSession.authorize(Unit)
                .map { toModel(it) }
                .flatMap { applyUserInfo(it) }
        } else {
            // The error body is read and parsed before the failed result is emitted
            val error = response.errorBody()?.string()
            // error is null when the response has no error body, and that null is passed to parse
            // as it is.
            val code = ApiError.parse(error)
            Single.fromCallable {
                createLogin2FaModel(code)
            }
        }
    }

    private fun createLogin2FaModel(code: String?): Login2FaModel {
        return Login2FaModel(false, code)
    }

    private fun toModel(result: AuthorizeUseCase.Result): Login2FaModel {
        return Login2FaModel(result.success)
    }

    /**
     * keepModel throws away the fetched UserInfo and emits the model from toModel, but the result
     * still waits for trackAppOpen and fetchUserInfo to succeed and fails if either fails.
     */
    private fun applyUserInfo(model: Login2FaModel): Single<Login2FaModel> {
        return appOpen.trackAppOpen(Unit).flatMap { fetchUserInfo(it) }
            .map { keepModel(model, it) }
    }

    private fun fetchUserInfo(unit: Unit): Single<UserInfo> {
        return getUserInfo.fetchUserInfo(GetUserInfoUseCase.Params(true))
    }

    private fun keepModel(model: Login2FaModel, userInfo: UserInfo) = model

    data class Login2FaParams(
        val login2FaParams: CreateLogin2Fa.Params
    )
}
