/*
 * Lists the three account states, and Gson maps each one from the lowercase string that it also
 * keeps in value.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

enum class Status(val value: String) {
    @SerializedName("unverified")
    UNVERIFIED("unverified"),
    @SerializedName("verified")
    VERIFIED("verified"),
    @SerializedName("blocked")
    BLOCKED("blocked");
}
