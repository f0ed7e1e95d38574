/*
 * Fetches tier information from the repository and flattens the wrapper into the list of tier
 * entries plus a disclaimer string. GetTierScreenData calls execute directly as one of its four
 * sources.
 */
package net.solrarel.commondomain.usecase.tier

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.tier.response.TierInformation
import net.solrarel.data.model.remote.tier.response.TierInformationWrapper

class GetTierInformation(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, GetTierInformation.Result>() {
    override fun createSingle(params: Unit): Single<Result> = execute(params)

    fun execute(params: Unit): Single<Result> {
        return appRepository
            .getTierInformation()
            .map(TierInformationMapper)
    }

    object TierInformationMapper : Function<TierInformationWrapper, Result> {
        override fun apply(t: TierInformationWrapper): Result {
            // A missing disclaimer becomes an empty string, so the result never holds null there;
            // the tier list is passed through unchanged.
            return Result(t.data.tierInformationConfig, t.data.disclaimer.orEmpty())
        }
    }

    data class Result(val data: List<TierInformation>, val disclaimer: String)
}
