package net.solrarel.data.model.remote.withdrawal.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * The hyphenated key is not a valid Kotlin identifier, so the property has its own name.
 */
data class WithdrawalResendEmailBody(
    @field:c_2("h-recaptcha-response")
    val recaptchaResponse: String
)
