/*
 * Gson maps currency and earnType to JSON fields named "currency" and "earnType".
 */
package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName

data class EarnOptOutBody(
    @field:SerializedName("currency")
    val currency: String,

    @field:SerializedName("earnType")
    val earnType: EarnType,
)
