/*
 * Builds CampaignData from link data and consent and, when that yields a campaign, joins it
 * through AppRepository; otherwise it emits a new Any without calling the repository.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.BranchLinkData
import net.solrarel.data.model.remote.CampaignData
import app.error.SingleUseCase

class TrackCampaignUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<TrackCampaignUseCase.TrackCampaignParams, Any>() {

    override fun createSingle(params: TrackCampaignParams): Single<Any> {
        return execute(params)
    }

    fun execute(params: TrackCampaignParams): Single<Any> {
        // create runs when execute is called, not on subscription, so it is evaluated once per
        // execute call.
        val campaignData = CampaignData.create(params.data, params.consent)

        return campaignData?.let { campaign ->
            appRepository.joinCampaign(campaign)
        } ?: Single.just(Any())
    }

    data class TrackCampaignParams(
        val data: BranchLinkData?,
        val consent: Boolean
    )
}
