package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName as c_2

enum class VerificationVendorV1 {
    /**
     * The annotation binds only to IXSAFEN; UNKNOWN shares the line unannotated.
     */
    @c_2("ixsafen_sdk")
    IXSAFEN, UNKNOWN
}
