package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.BitstampApi
import net.solrarel.data.model.remote.AppVersionInfo
import app.error.SingleUseCase

class GetAppVersionUseCase(
    private val appRepository: BitstampApi
) : SingleUseCase<Unit, GetAppVersionUseCase.Result>() {

    override fun createSingle(params: Unit): Single<Result> {
        return execute(params)
    }

    fun execute(params: Unit): Single<Result> {
        return appRepository.getAppVersionInfo()
            .map {
                Result(it)
            }.onErrorReturn {
                toErrorResult(it)
            }
    }

    data class Result(
        val appVersionInfo: AppVersionInfo?
    )

    /**
     * The throwable is discarded.
     */
    private fun toErrorResult(it: Throwable) = Result(null)
}
