package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class GetAppById(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    /**
     * Params must be AppByIdParams, or the cast throws.
     */
    override fun createSingle(params: Any?) = fetchAppById(params as AppByIdParams)

    /**
     * The repository Single is returned unmapped.
     */
    fun fetchAppById(params: AppByIdParams) = appRepository.deleteOrder(params.id)

    data class AppByIdParams(
        val id: String,
    )


}
