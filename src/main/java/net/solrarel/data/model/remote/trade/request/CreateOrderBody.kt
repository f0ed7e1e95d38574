/*
 * Holds the fields of an order to create, and Gson writes each field under the key given in its
 * SerializedName annotation.
 */
package net.solrarel.data.model.remote.trade.request

import java.math.BigDecimal
import net.solrarel.data.model.remote.OrderSubType
import net.solrarel.data.model.remote.OrderType
import com.google.gson.annotations.SerializedName

/**
 * The price, limitPrice and trailing fields are nullable, and Gson by default leaves null fields
 * out of the JSON it writes.
 */
data class CreateOrderBody(
    @SerializedName("account") val account: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("pair") val pair: String,
    @SerializedName("subtype") val subtype: OrderSubType,
    @SerializedName("type") val type: OrderType,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("limitPrice") val limitPrice: BigDecimal?,
    @SerializedName("trailing") val trailing: Boolean?,
)
