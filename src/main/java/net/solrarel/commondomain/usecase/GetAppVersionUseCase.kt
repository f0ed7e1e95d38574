/*
 * Fetches version info from AppRepository into AppVersionResult; an error signalled by that Single
 * becomes a result with null info instead of an error.
 */
package net.solrarel.commondomain.usecase

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.AppVersionInfo
import app.error.SingleUseCase

class GetAppVersionUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, GetAppVersionUseCase.AppVersionResult>() {

    override fun createSingle(params: Unit): Single<AppVersionResult> {
        return execute(params)
    }

    fun execute(params: Unit): Single<AppVersionResult> {
        return appRepository.getAppVersionInfo()
            .map {
                AppVersionResult(it)
            }.onErrorReturn {
                toErrorResult(it)
            }
    }

    data class AppVersionResult(
        val appVersionInfo: AppVersionInfo?
    )

    private fun toErrorResult(it: Throwable) = AppVersionResult(null)
}
