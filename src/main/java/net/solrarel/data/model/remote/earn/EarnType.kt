/*
 * Earn product kinds, mapped by Gson to and from JSON strings.
 */
package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName

enum class EarnType(val value: String) {
    @SerializedName("LENDING")
    LENDING("LENDING"),

    @SerializedName("STAKING")
    STAKING("STAKING"),

    /**
     * This constant has no annotation, so Gson matches it by its name; Gson reads an unmatched
     * string as null, not as UNKNOWN.
     */
    UNKNOWN("UNKNOWN")
}
