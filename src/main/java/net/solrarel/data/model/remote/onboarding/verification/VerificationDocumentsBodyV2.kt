/*
 * Gson body holding an optional list of V2 verification documents under the "documents" key.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

data class VerificationDocumentsBodyV2(
    @SerializedName("documents") val documents: List<VerificationDocumentDataV2>? = null
)
