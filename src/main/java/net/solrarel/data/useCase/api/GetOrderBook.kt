/*
 * Passes its string parameter straight to AppRepository.getOrderBook with no mapping, and the use
 * case declares its result only as Any.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class GetOrderBook(
    private val appRepository: AppRepository
) : SingleUseCase<String, Any>() {

    override fun createSingle(params: String) =
        fetchOrderBook(params)

    fun fetchOrderBook(params: String) = appRepository.getOrderBook(params)

}
