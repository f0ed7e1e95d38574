/*
 * Tier transaction directions as JSON strings, with toString returning the wire value.
 */
package net.solrarel.data.model.remote.tier

import com.google.gson.annotations.SerializedName

enum class TierTransactionType(val value: String) {
    @SerializedName("deposit")
    DEPOSIT("deposit"),
    @SerializedName("withdrawal")
    WITHDRAWAL("withdrawal"),
    UNKNOWN("unknown")
    ;

    override fun toString(): String = value
}
