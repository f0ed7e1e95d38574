/*
 * Lists the verification steps, with Gson mapping the JSON names identification and liveness to
 * their constants.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

enum class VerificationStepV1 {
    @SerializedName("identification")
    IDENTIFICATION,

    @SerializedName("liveness")
    LIVENESS,

    /**
     * UNKNOWN alone carries no SerializedName annotation.
     */
    UNKNOWN,
}
