/*
 * Login credentials plus a captcha response, which is sent under the h-recaptcha-response key.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

/**
 * Callers that omit redirectTo get /account/balance/ as the default.
 */
data class LoginBody(
    @SerializedName("username")
    val username: String,
    @SerializedName("password")
    val password: String,
    @SerializedName("h-recaptcha-response")
    val recaptchaResponse: String,
    @SerializedName("redirectTo")
    val redirectTo: String = "/account/balance/"
)
