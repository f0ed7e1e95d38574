package net.solrarel.data.model.remote.authorizationrequests.response

import com.google.gson.annotations.SerializedName

/**
 * Lists the outcomes a request can have; Gson matches each JSON string to a constant through
 * SerializedName, and value holds the same string.
 */
enum class AuthorizationRequestOutcomeType(val value: String) {
    @SerializedName("authorized")
    AUTHORIZED("authorized"),

    @SerializedName("challenge")
    CHALLENGE("challenge"),

    @SerializedName("declined")
    DECLINED("declined"),

    @SerializedName("expired")
    EXPIRED("expired"),

    @SerializedName("rejected")
    REJECTED("rejected")
}
