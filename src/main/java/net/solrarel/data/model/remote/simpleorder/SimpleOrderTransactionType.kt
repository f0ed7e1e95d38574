/*
 * Order transaction kinds as JSON strings; Gson uses the annotation and toString returns the same
 * text.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

enum class SimpleOrderTransactionType(val value: String) {
    @SerializedName("BUY")
    BUY("BUY"),
    @SerializedName("SELL")
    SELL("SELL"),
    @SerializedName("CONVERT")
    CONVERT("CONVERT")
    ;

    override fun toString(): String = value
}
