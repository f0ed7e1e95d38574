/*
 * Unwraps the JSON "data" array into a list of orders, exposed under the name orders.
 */
package net.solrarel.data.model.remote.trade.response

import com.google.gson.annotations.SerializedName

data class OrdersWrapper(
    @SerializedName("data") val orders: List<Order>
)
