/*
 * Unwraps the JSON "data" envelope around one order.
 */
package net.solrarel.data.model.remote.trade.response

import com.google.gson.annotations.SerializedName

data class OrderWrapper(
    @SerializedName("data") val data: Order
)
