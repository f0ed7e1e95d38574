/*
 * Fetches orders from the repository and returns only the orders field of the response. Paging and
 * filter arguments pass through unchanged, including nulls.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository

class GetOrdersUseCase(
    private val appRepository: AppRepository
) : SingleUseCase<GetOrdersUseCase.GetOrdersParams, Any>() {

    data class GetOrdersParams(var page: Int?, var perPage: Int?, val account: String?, val tradingPair: String?)

    override fun createSingle(params: GetOrdersParams) = fetchOrders(params)

    fun fetchOrders(params: GetOrdersParams) =
        appRepository.getOrders(
            params.page,
            params.perPage,
            params.account,
            params.tradingPair
        ).map { it.orders }
}
