/*
 * Request body with a single front image id, a document type, and a source defaulting to ixsafen.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

data class VerificationDocumentLivenessBodyV1(
    @SerializedName("front")
    val frontId: String,
    @SerializedName("source")
    val source: String = "ixsafen",
    @SerializedName("type")
    val type: String
)
