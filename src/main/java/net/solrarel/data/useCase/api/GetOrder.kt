/*
 * Fetches one order by id from AppRepository and unwraps it, so subscribers receive the Order
 * itself rather than the OrderWrapper envelope. fetchOrder passes params.id straight through, and
 * OrderWrapperMapper, a stateless object, returns the wrapper's data field.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.trade.response.Order
import net.solrarel.data.model.remote.trade.response.OrderWrapper

/**
 * To get the order by id
 */
class GetOrder(
    private val appRepository: AppRepository
) : SingleUseCase<GetOrder.Params, Order>() {

    override fun createSingle(params: Params): Single<Order> {
        return fetchOrder(params)
    }

    fun fetchOrder(params: Params): Single<Order> {
        return appRepository.getOrder(params.id)
            .map(OrderWrapperMapper)
    }

    object OrderWrapperMapper: Function<OrderWrapper, Order> {

        override fun apply(orderWrapper: OrderWrapper): Order {
            return extractOrder(orderWrapper)
        }

        private fun extractOrder(orderWrapper: OrderWrapper): Order {
            return orderWrapper.data
        }
    }

    data class Params(
        val id: String
    )

}
