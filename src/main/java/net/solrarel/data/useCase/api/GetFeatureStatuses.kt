package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import logging.Timber2
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.featurestatus.FeatureStatus
import retrofit2.HttpException
import app.error.SingleUseCase

class GetFeatureStatuses(
    private val appRepository: AppRepository
) : SingleUseCase<GetFeatureStatuses.Params, GetFeatureStatuses.Result>() {

    override fun createSingle(params: Params): Single<Result> =
        fetchFeatureStatuses(params)

    fun fetchFeatureStatuses(params: Params): Single<Result> {
        return appRepository.getLiveOrders(params.refresh)
            .map(FeatureStatusMapper(params))
            .onErrorReturn { handleNotFound(it) }
    }

    // Only a 404 is turned into an empty result; every other error is rethrown
    private fun handleNotFound(it: Throwable): Result {
        return if (it is HttpException && it.code() == 404) {
            Timber2.log(it)
            // Null statuses marks "nothing returned", unlike an empty list, which means the call
            // succeeded with no features.
            Result(statuses = null, disabledFeatures = emptyList())
        } else {
            throw it
        }
    }

    private class FeatureStatusMapper(
        private val params: Params
    ) : Function<List<FeatureStatus>, Result> {

        override fun apply(it: List<FeatureStatus>): Result {
            // With returnDummyData set, the fetched list is discarded, but the request must still
            // succeed to reach here.
            return if (params.returnDummyData) {
                val allFeatureStatuses = FeatureStatus.createDummyItems()
                val disabledFeatures = FeatureStatus.createDummyItems().filter { !it.enabled }
                Result(allFeatureStatuses, disabledFeatures)
            } else {
                // disabledFeatures is a subset of the statuses list and keeps its order.
                val disabledFeatures = it.filter { !it.enabled }
                Result(it, disabledFeatures)
            }
        }
    }

    data class Params(
        val refresh: Boolean = false,
        val returnDummyData: Boolean = false
    )

    data class Result(
        val statuses: List<FeatureStatus>?,
        val disabledFeatures: List<FeatureStatus>
    )
}
