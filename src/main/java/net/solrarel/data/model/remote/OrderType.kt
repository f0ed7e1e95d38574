/*
 * Names the two order sides; toString and Gson both use the lowercase value.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class OrderType(val value: String) {
    @SerializedName(value = "buy")
    BUY(value = "buy"),

    @SerializedName(value = "sell")
    SELL(value = "sell");

    override fun toString() = value
}
