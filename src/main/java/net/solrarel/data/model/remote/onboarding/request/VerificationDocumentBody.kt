/*
 * Wraps one verification document under the JSON key "document" for Gson.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

data class VerificationDocumentBody(
    @SerializedName("document")
    val document: VerificationDocumentDataBody
)
