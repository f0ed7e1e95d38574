/*
 * Gson matches the JSON order_type against the SerializedName string on each constant.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class LiveOrderType constructor(val value: Int) {
    @SerializedName("0")
    BUY(0),
    @SerializedName("1")
    SELL(1)
}
