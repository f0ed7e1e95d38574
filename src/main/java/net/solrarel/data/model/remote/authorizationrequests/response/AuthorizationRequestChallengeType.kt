package net.solrarel.data.model.remote.authorizationrequests.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcels store the constant name; value matches the annotated wire string.
 */
enum class AuthorizationRequestChallengeType(val value: String) {
    @c_2("2fa")
    TWO_FA("2fa"),

    @c_2("mobile_app")
    MOBILE_APP("mobile_app")
}
