/*
 * Asks the repository to opt in to a campaign by id and reduces the HTTP response to a
 * CampaignResult of success, bad request with parsed error text, or other.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.error.SingleUseCase

import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.response.ApiError
import net.solrarel.data.source.remote.api.HttpStatusCode
import net.solrarel.data.source.remote.api.ResponseType

import retrofit2.Response

class GetCampaignUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<GetCampaignUseCase.CampaignIdParams, GetCampaignUseCase.CampaignResult>() {

    override fun createSingle(params: CampaignIdParams): Single<CampaignResult> = loadCampaign(params)

    fun loadCampaign(params: CampaignIdParams): Single<CampaignResult> {
        return appRepository.optInTradeWinCampaign(id = params.campaignId)
            .map(CampaignResponseMapper)
    }

    data class CampaignIdParams(val campaignId: String)
    data class CampaignResult(val responseType: ResponseType, val error: String? = null)

    /**
     * 2xx responses map to SUCCESS with no error; a status equal to HttpStatusCode.BAD_REQUEST
     * reads the error body, which an OkHttp body allows only once, and passes it to
     * ApiError.parse; every other status gives OTHER. Errors emitted by the repository Single
     * bypass this mapper.
     */
    private object CampaignResponseMapper : Function<Response<*>, CampaignResult> {
        override fun apply(t: Response<*>) = t.run {
            when {
                isSuccessful -> CampaignResult(responseType = ResponseType.SUCCESS)
                code() == HttpStatusCode.BAD_REQUEST -> {
                    val errorBody = errorBody()?.string()
                    CampaignResult(responseType = ResponseType.BAD_REQUEST, error = ApiError.parse(errorBody))
                }
                else -> CampaignResult(responseType = ResponseType.OTHER)
            }
        }
    }
}
