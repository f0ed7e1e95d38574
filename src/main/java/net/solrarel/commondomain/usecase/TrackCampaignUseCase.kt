package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.BitstampApi
import net.solrarel.data.model.remote.BranchLinkData
import net.solrarel.data.model.remote.CampaignData
import app.error.SingleUseCase

class TrackCampaignUseCase(
    private val appRepository: BitstampApi
) : SingleUseCase<TrackCampaignUseCase.Params, Any>() {

    override fun createSingle(params: Params): Single<Any> {
        return execute(params)
    }

    fun execute(params: Params): Single<Any> {
        val campaignData = CampaignData.create(params.data, params.consent)

        // If CampaignData.create returns null, no request is sent and a placeholder Any is emitted
        // so subscribers still see success.
        return campaignData?.let { campaign ->
            appRepository.joinCampaign(campaign)
        } ?: Single.just(Any())
    }

    data class Params(
        val data: BranchLinkData?,
        val consent: Boolean
    )
}
