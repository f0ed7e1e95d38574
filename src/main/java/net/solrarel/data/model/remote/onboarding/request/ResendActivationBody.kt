/*
 * The JSON body for resending activation; email has no annotation, so Gson writes it as "email".
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

data class ResendActivationBody(
    @SerializedName("h-recaptcha-response")
    val recaptchaResponse: String,
    val email: String
)
