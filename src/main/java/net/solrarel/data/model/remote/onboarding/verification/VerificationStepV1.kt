package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName as c_2

enum class VerificationStepV1 {
    @c_2("identification")
    IDENTIFICATION,

    @c_2("liveness")
    LIVENESS,

    /**
     * UNKNOWN alone carries no c_2 annotation.
     */
    UNKNOWN,
}
