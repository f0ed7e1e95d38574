/*
 * Gson body that sends one token under the hyphenated key h-recaptcha-response.
 */
package net.solrarel.data.model.remote.withdrawal.request

import com.google.gson.annotations.SerializedName

data class WithdrawalResendEmailBody(
    @field:SerializedName("h-recaptcha-response")
    val recaptchaResponse: String
)
