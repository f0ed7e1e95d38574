/*
 * Deletes an order by id: createSingle casts params to AppByIdParams and returns the repository's
 * deleteOrder result unchanged.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class GetAppById(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    override fun createSingle(params: Any?) = deleteOrder(params as AppByIdParams)

    fun deleteOrder(params: AppByIdParams) = appRepository.deleteOrder(params.id)

    data class AppByIdParams(
        val id: String,
    )


}
