package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

enum class OrderType(val value: String) {
    @c_2(value = "buy")
    BUY(value = "buy"),

    @c_2(value = "sell")
    SELL(value = "sell");

    /**
     * Returns the lowercase value, e.g. "buy", not the constant name BUY.
     */
    override fun toString() = value
}
