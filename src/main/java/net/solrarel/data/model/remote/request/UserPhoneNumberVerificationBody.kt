/*
 * Request body holding a phone number and its country calling code as two separate non-null
 * strings.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

data class UserPhoneNumberVerificationBody(
    @SerializedName("number")
    val number: String,
    @SerializedName("countryCallingCode")
    val countryCallingCode: String,
)
