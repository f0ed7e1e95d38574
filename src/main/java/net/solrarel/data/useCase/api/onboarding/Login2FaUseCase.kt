/*
 * Sends the two-factor login body through AppRepository and passes the raw Retrofit response on
 * unchanged.
 */
package net.solrarel.data.useCase.api.onboarding

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.onboarding.request.Login2FaBody
import app.error.SingleUseCase
import retrofit2.Response

class CreateLogin2Fa(
    private val appRepository: AppRepository
) : SingleUseCase<CreateLogin2Fa.Params, Response<Void>>() {

    override fun createSingle(params: Params): Single<Response<Void>> {
        return login2Fa(params)
    }

    /**
     * No status check happens here, so a non-2xx reply still succeeds the Single. Callers must
     * check isSuccessful themselves.
     */
    fun login2Fa(params: Params): Single<Response<Void>> {
        return appRepository.login2Fa(params.login2FaBody)
    }

    data class Params(val login2FaBody: Login2FaBody)

}
