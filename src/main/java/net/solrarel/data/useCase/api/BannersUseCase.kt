/*
 * Fetches the banner list from the repository and wraps it in a Result, turning a 404 response
 * into a Result with null banners. Callers use createSingle, which casts its argument to Params,
 * or call fetchBanners directly.
 */
package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.Banner
import net.solrarel.data.source.remote.api.HttpStatusCode
import retrofit2.HttpException
import app.error.SingleUseCase

class BannersUseCase(
    private val appRepository: AppRepository,
) : SingleUseCase<Any, Any>() {
    /**
     * Any argument that is not a Params throws ClassCastException before a Single is built.
     */
    override fun createSingle(params: Any): Single<Result> {
        return fetchBanners(params as Params)
    }

    fun fetchBanners(params: Params): Single<Result> {
        return appRepository.getBanners(params.refresh)
            .map(BannersListMapper)
            .onErrorReturn { handleError(it) }
    }

    // A 404 means there are no banners; every other error is passed on
    private fun handleError(throwable: Throwable): Result {
        // Only a retrofit HttpException carries a status code, so other throwables such as network
        // failures fall to the else branch.
        return if (throwable is HttpException && throwable.code() == HttpStatusCode.NOT_FOUND) {
            timber.log.Timber.Forest.e(throwable)
            Result(null)
        } else {
            throw throwable
        }
    }

    private object BannersListMapper : Function<List<Banner>, Result> {
        override fun apply(banners: List<Banner>): Result {
            return Result(banners)
        }
    }

    data class Params(val refresh: Boolean)
    data class Result(val banners: List<Banner>?)
}
