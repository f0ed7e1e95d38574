package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

/**
 * Gson names the fields front/back/source/type. source is "ixsafen" unless overridden.
 */
data class VerificationDocumentDataBodyV1(
    @SerializedName("front")
    val frontId: String,
    @SerializedName("back")
    val backId: String?,
    @SerializedName("source")
    val source: String = "ixsafen",
    @SerializedName("type")
    val type: String
)
