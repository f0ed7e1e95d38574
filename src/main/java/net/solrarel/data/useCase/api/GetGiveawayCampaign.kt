/*
 * Fetches a giveaway campaign by its code and wraps it in a GiveawayCampaignResult; errors from
 * the repository pass through the Single unchanged, since the mapper only runs on success.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.GiveawayCampaign

class GetGiveawayCampaign(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?) = fetchGiveawayCampaign(params as GiveawayCampaignParams)

    fun fetchGiveawayCampaign(params: GiveawayCampaignParams) =
        appRepository.getGiveawayCampaign(params.campaignCode)
            .map(GiveawayCampaignMapper)

    data class GiveawayCampaignParams(
        val campaignCode: String,
    )

    data class GiveawayCampaignResult(
        val data: GiveawayCampaign,
    )

    /**
     * Wraps the campaign as it is, adding no fields or checks.
     */
    object GiveawayCampaignMapper : Function<GiveawayCampaign, GiveawayCampaignResult> {
        override fun apply(campaign: GiveawayCampaign) = GiveawayCampaignResult(campaign)
    }

}
