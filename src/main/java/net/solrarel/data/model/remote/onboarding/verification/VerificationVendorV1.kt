package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

enum class VerificationVendorV1 {
    /**
     * The annotation binds only to IXSAFEN; UNKNOWN shares the line unannotated.
     */
    @SerializedName("ixsafen_sdk")
    IXSAFEN, UNKNOWN
}
