package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

enum class VerificationVendorV2 {
    @SerializedName("ixsafen")
    IXSAFEN,

    /**
     * SerializedName values differ from IXSAFEN's only by case, so code matching IXSAFEN alone misses this
     * constant.
     */
    @SerializedName("Ixsafen")
    IXSAFEN1,

    UNKNOWN,
}
