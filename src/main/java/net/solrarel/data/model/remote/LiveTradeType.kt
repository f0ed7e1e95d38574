/*
 * Maps the JSON trade side, "0" or "1", to BUY or SELL; value repeats that number.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class LiveTradeType(val value: Int) {
    @SerializedName("0")
    BUY(0) {
        override fun toString(): String {
            return "buy"
        }
    },

    @SerializedName("1")
    SELL(1) {
        override fun toString(): String {
            return "sell"
        }
    };

    /**
     * Abstract, so each constant must supply its own lowercase text.
     */
    abstract override fun toString(): String
}
