/*
 * Request body carrying one non-null confirmation code, sent as JSON "confirmationCode".
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class UserPhoneNumberVerificationCodeBody(
    @SerializedName("confirmationCode")
    val confirmationCode: String
)
