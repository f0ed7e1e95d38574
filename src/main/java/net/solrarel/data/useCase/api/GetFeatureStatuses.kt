/*
 * Fetches feature statuses from the repository and splits out the disabled ones.
 * fetchFeatureStatuses maps the list through a mapper built from the same params, then recovers
 * through handleNotFound. Because that recovery sits after the map, it sees errors from both the
 * fetch and the mapping. refresh only reaches the repository, and returnDummyData only affects the
 * mapper.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.Timber2
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import net.solrarel.data.source.remote.api.HttpStatusCode
import retrofit2.HttpException
import app.error.SingleUseCase

class GetFeatureStatuses(
    private val appRepository: AppRepository
) : SingleUseCase<GetFeatureStatuses.GetFeatureStatusesParams, GetFeatureStatuses.GetFeatureStatusesResult>() {

    override fun createSingle(params: GetFeatureStatusesParams): Single<GetFeatureStatusesResult> =
        fetchFeatureStatuses(params)

    fun fetchFeatureStatuses(params: GetFeatureStatusesParams): Single<GetFeatureStatusesResult> {
        return appRepository.getFeatureStatus(params.refresh)
            .map(FeatureStatusMapper(params))
            .onErrorReturn { handleNotFound(it) }
    }

    // Only a 404 is turned into an empty result; every other error is rethrown
    private fun handleNotFound(throwable: Throwable): GetFeatureStatusesResult {
        // A 404 yields null statuses with an empty disabled list, so callers can tell missing data
        // apart from a list where nothing is disabled.
        return if (throwable is HttpException && throwable.code() == HttpStatusCode.NOT_FOUND) {
            Timber2.log(throwable)
            GetFeatureStatusesResult(statuses = null, disabledFeatures = emptyList())
        } else {
            throw throwable
        }
    }

    private class FeatureStatusMapper(
        private val params: GetFeatureStatusesParams
    ) : Function<List<FeatureStatus>, GetFeatureStatusesResult> {

        override fun apply(statuses: List<FeatureStatus>): GetFeatureStatusesResult {
            // With returnDummyData set, the fetched list is ignored and generated items are used
            // instead; the fetch still runs and its errors still apply.
            return if (params.returnDummyData) {
                val allFeatureStatuses = FeatureStatus.createDummyItems()
                val disabledFeatures = FeatureStatus.createDummyItems().filter { !it.enabled }
                GetFeatureStatusesResult(allFeatureStatuses, disabledFeatures)
            } else {
                // For statuses A enabled, B disabled and C disabled, disabledFeatures is [B, C],
                // kept in the original order.
                val disabledFeatures = statuses.filter { !it.enabled }
                GetFeatureStatusesResult(statuses, disabledFeatures)
            }
        }
    }

    data class GetFeatureStatusesParams(
        val refresh: Boolean = false,
        val returnDummyData: Boolean = false
    )

    data class GetFeatureStatusesResult(
        val statuses: List<FeatureStatus>?,
        val disabledFeatures: List<FeatureStatus>
    )
}
