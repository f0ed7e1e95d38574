package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName as c_2

enum class VerificationVendorV2 {
    @c_2("ixsafen")
    IXSAFEN,

    /**
     * c_2 values differ from IXSAFEN's only by case, so code matching IXSAFEN alone misses this
     * constant.
     */
    @c_2("Ixsafen")
    IXSAFEN1,

    UNKNOWN,
}
