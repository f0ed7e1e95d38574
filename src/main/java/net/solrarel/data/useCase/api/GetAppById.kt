package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.BitstampApi

class GetAppById(
    private val appRepository: BitstampApi,
) : SingleUseCase() {

    /**
     * Params must be AppByIdParams, or the cast throws.
     */
    override fun createSingle(params: Any?) = fetchAppById(params as AppByIdParams)

    /**
     * The repository Single is returned unmapped.
     */
    fun fetchAppById(params: AppByIdParams) = appRepository.getLimits(params.id)

    data class AppByIdParams(
        val id: String,
    )


}
