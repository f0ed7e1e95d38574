package net.solrarel.data.model.remote.authorizationrequests.response

import com.google.gson.annotations.SerializedName

/**
 * Gson maps the challenge type strings in JSON to these constants through SerializedName, and
 * value holds the same string.
 */
enum class AuthorizationRequestChallengeType(val value: String) {
    @SerializedName("2fa")
    TWO_FA("2fa"),

    @SerializedName("mobile_app")
    MOBILE_APP("mobile_app")
}
