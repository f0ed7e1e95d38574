package net.solrarel.data.model.remote.earn

import com.google.gson.annotations.SerializedName as c_2

/**
 * Both fields are non-null; each body carries one currency and earn type.
 */
data class EarnOptInBody(
    @field:c_2("currency")
    val currency: String,

    @field:c_2("earnType")
    val earnType: EarnType,
)
