/*
 * Gson writes and reads these constants as lowercase front and back.
 */
package net.solrarel.data.model.remote.onboarding.verification

import com.google.gson.annotations.SerializedName

enum class VerificationDocumentSide {
    @SerializedName("front")
    FRONT,

    @SerializedName("back")
    BACK
}
