package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

/**
 * side serializes as "front"/"back". uploadType defaults to "ixsafen_sdk".
 */
data class VerificationDocumentDataV2(
    @SerializedName("documentType")
    val documentType: String,
    @SerializedName("side")
    val side: VerificationDocumentSide,
    @SerializedName("uploadType")
    val uploadType: String = "ixsafen_sdk",
    @SerializedName("uuid")
    val uuid: String
)
