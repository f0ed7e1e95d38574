package net.solrarel.data.model.remote.authorizationrequests.response

import com.google.gson.annotations.SerializedName as c_2

/**
 * Parcels store the constant name, so renaming a constant breaks reading them back.
 */
enum class AuthorizationRequestOutcomeType(val value: String) {
    @c_2("authorized")
    AUTHORIZED("authorized"),

    @c_2("challenge")
    CHALLENGE("challenge"),

    @c_2("declined")
    DECLINED("declined"),

    @c_2("expired")
    EXPIRED("expired"),

    @c_2("rejected")
    REJECTED("rejected")
}
