package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * backId is nullable, and source is sent as "ixsafen" unless a caller overrides it.
 */
data class VerificationDocumentDataBody(
    @SerializedName("front")
    val frontId: String,
    @SerializedName("back")
    val backId: String?,
    @SerializedName("source")
    val source: String = "ixsafen",
    @SerializedName("type")
    val type: String
)
