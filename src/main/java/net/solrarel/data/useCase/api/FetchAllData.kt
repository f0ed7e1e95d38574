package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.AppRepository

class FetchAllData(
    private val appRepository: AppRepository
) : SingleUseCase<Unit, Any>() {

    /**
     * Delegates straight to the repository; the Unit params are ignored.
     */
    override fun createSingle(params: Unit): Single<Any> = appRepository.fetchAllData()

}
