package net.solrarel.data.useCase.api

import io.reactivex.rxjava3.core.Single
import net.solrarel.data.useCase.api.AppRepository
import app.error.SingleUseCase

class GetAppSettings(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, Settings>() {

    /**
     * Takes no input. The repository's Single is returned unmapped.
     */
    override fun createSingle(params: Unit): Single<Settings> = fetchAppSettings(params)

    private fun fetchAppSettings(params: Unit): Single<Settings> {
        return appRepository.getUserInfo2()
    }
}
