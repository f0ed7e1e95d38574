/*
 * Gson request body for the V1 documents upload, with one optional document and one optional
 * liveness entry.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

data class VerificationDocumentsBodyV1(
    @SerializedName("document") val document: VerificationDocumentDataBodyV1? = null,
    @SerializedName("liveness") val liveness: VerificationDocumentLivenessBodyV1? = null
)
