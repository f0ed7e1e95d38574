/*
 * Earn term kinds; FLEXIBLE and FIXED have JSON names, UNKNOWN matches only by its constant name.
 */
package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName

enum class TermType(val value: String) {
    @SerializedName("FLEXIBLE")
    FLEXIBLE("FLEXIBLE"),
    @SerializedName("FIXED")
    FIXED("FIXED"),
    /**
     * Each value string equals its constant's name, e.g. FIXED has value "FIXED".
     */
    UNKNOWN("UNKNOWN")
}
