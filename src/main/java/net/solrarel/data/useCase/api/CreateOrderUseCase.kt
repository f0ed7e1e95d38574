/*
 * Turns caller-supplied order parameters into a request body and passes it to the repository's
 * order-creation call. createSingle delegates to createOrder, which copies each params field
 * one-to-one into a CreateOrderBody inside a CreateOrderBodyWrapper.
 */
package net.solrarel.data.useCase.api

import app.error.SingleUseCase
import net.solrarel.data.AppRepository
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import net.solrarel.data.model.remote.trade.request.CreateOrderBody
import net.solrarel.data.model.remote.trade.request.CreateOrderBodyWrapper
import java.math.BigDecimal

class CreateOrderUseCase(private val appRepository: AppRepository) : SingleUseCase<CreateOrderUseCase.CreateOrderParams, Any>() {
    /**
     * Amount, pair, type, subType and account are required. Price, limitPrice and trailing default
     * to null when a caller leaves them out, and are then sent as null.
     */
    data class CreateOrderParams(
        val amount: BigDecimal,
        val pair: String,
        val type: OrderType,
        val subType: OrderSubType,
        val account: String,
        val price: BigDecimal? = null,
        val limitPrice: BigDecimal? = null,
        val trailing: Boolean? = null,
    )

    override fun createSingle(params: CreateOrderParams) = createOrder(params)

    /**
     * The return type is whatever the repository call returns, because this function only builds
     * the body and does not transform the result.
     */
    fun createOrder(params: CreateOrderParams) = appRepository.createOrder(
        CreateOrderBodyWrapper(
            CreateOrderBody(
                account = params.account,
                amount = params.amount,
                pair = params.pair,
                subtype = params.subType,
                type = params.type,
                price = params.price,
                limitPrice = params.limitPrice,
                trailing = params.trailing
            )
        )
    )
}
