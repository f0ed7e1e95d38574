/*
 * Gson maps JSON "0" and "1" to BUY and SELL, and toString gives lowercase "buy" or "sell".
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class TradeLiveType(val value: Int) {

    @SerializedName("0")
    BUY(0) {
        override fun toString() = "buy"
    },

    @SerializedName("1")
    SELL(1) {
        override fun toString() = "sell"
    }

}
