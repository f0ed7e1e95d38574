/*
 * Wraps the V2 documents body under a required "data" JSON key.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

data class VerificationDocumentsBodyWrapperV2(
    @SerializedName("data") val data: VerificationDocumentsBodyV2
)
