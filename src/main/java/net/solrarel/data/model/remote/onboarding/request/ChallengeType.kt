/*
 * Challenge kinds; each serializes under its SerializedName value, which equals its type string.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

enum class ChallengeType(val type: String) {
    @SerializedName("sms")
    SMS("sms"),
    @SerializedName("2fa")
    TWO_FA("2fa"),
    @SerializedName("email")
    EMAIL("email")
}
