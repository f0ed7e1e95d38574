/*
 * Transfer channels for tier transactions, each bound to its lowercase JSON string; toString
 * returns that string.
 */
package net.solrarel.data.model.remote.tier

import com.google.gson.annotations.SerializedName

enum class TierTransferType(val value: String) {
    @SerializedName("ach")
    ACH("ach"),
    @SerializedName("bank")
    BANK("bank"),
    @SerializedName("blockchain")
    BLOCKCHAIN("blockchain"),
    @SerializedName("card")
    CARD("card"),
    @SerializedName("internal")
    INTERNAL("internal"),
    /**
     * Without an annotation, Gson only matches this by its constant name.
     */
    UNKNOWN("unknown")
    ;

    override fun toString(): String = value
}
