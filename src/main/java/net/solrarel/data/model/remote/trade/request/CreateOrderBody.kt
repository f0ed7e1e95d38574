package net.solrarel.data.model.remote.trade.request

import java.math.BigDecimal
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Only price, limitPrice and trailing may be null; every other field must be supplied.
 */
data class CreateOrderBody(
    @c_2("account") val account: String,
    @c_2("amount") val amount: BigDecimal,
    @c_2("pair") val pair: String,
    @c_2("subtype") val subtype: OrderSubType,
    @c_2("type") val type: OrderType,
    @c_2("price") val price: BigDecimal?,
    @c_2("limitPrice") val limitPrice: BigDecimal?,
    @c_2("trailing") val trailing: Boolean?,
)
