/*
 * Cancels orders for an account by sending an update-orders request whose action is the cancel
 * value, optionally limited to one trading pair.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.trade.request.UpdateOrderAction
import net.solrarel.data.model.remote.trade.request.UpdateOrdersBody

class CancelOrders(
    private val appRepository: AppRepository,
) : SingleUseCase<Any?, Any>() {

    /**
     * The untyped params must be a CancelOrdersParams; any other type fails the cast with
     * ClassCastException.
     */
    override fun createSingle(params: Any?) = cancelOrders(params as CancelOrdersParams)

    fun cancelOrders(params: CancelOrdersParams) = appRepository.updateOrders(
        UpdateOrdersBody(
            params.tradingPair,
            params.account,
            UpdateOrderAction.CANCEL.value
        )
    )

    data class CancelOrdersParams(
        val account: String,
        val tradingPair: String? = null,
    )


}
