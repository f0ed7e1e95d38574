package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import net.solrarel.data.BitstampApi

class FetchWithRefreshOption(
    private val appRepository: BitstampApi
) : SingleUseCase<FetchWithRefreshOption.Params, Any>() {

    data class Params(val refresh: Boolean = false)

    /**
     * Passes the refresh flag to getOpenOrders unchanged; Params sets its default to false.
     */
    override fun createSingle(params: Params): Single<Any> =
        appRepository.getOpenOrders(params.refresh)

}
