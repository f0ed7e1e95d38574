package net.solrarel.data.useCase.api.onboarding

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.LoginBody
import net.solrarel.data.model.remote.onboarding.response.Login
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.ResponseType
import security.CastleIntegration
import app.error.SingleUseCase

class CreateLoginUseCase(
    private val appRepository: AppRepository, private val castleIntegration: CastleIntegration
) : SingleUseCase<CreateLoginUseCase.Params, CreateLoginUseCase.LoginResult>() {

    override fun createSingle(params: Params): Single<LoginResult> {
        return login(params)
    }

    /**
     * A non-successful HTTP response becomes a LoginResult with ResponseType.OTHER and the parsed error
     * body. Only exceptions thrown along the way fail the Single.
     */
    fun login(params: Params): Single<LoginResult> {
        return appRepository.login(loginBody = params.loginBody).map {
            if (it.isSuccessful) {
                // A successful response must carry a body. A null body throws here and the Single
                // ends in error.
                LoginResult(
                    data = it.body()!!.data, responseType = ResponseType.SUCCESS
                )
            } else {
                LoginResult(
                    responseType = ResponseType.OTHER,
                    error = ApiError.parse(it.errorBody()?.string())
                )
            }
        }.doOnSuccess {
            // Pass the Castle identifiers from the login response on to the Castle integration
            if (it.data?.castleId != null && it.data.castleIdSigned != null) {
                // Both IDs must be present to store them. A failed login leaves data null, so
                // nothing is stored.
                castleIntegration.storeCastleIds(it.data.castleId!!, it.data.castleIdSigned!!)
            }
        }
    }

    data class Params(val loginBody: LoginBody)
    data class LoginResult(
        val data: Login? = null, val responseType: ResponseType, val error: String? = null
    )

}
