/*
 * JSON body with password, token and user id; the id is sent under the b64UserId key.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

data class ActivateBody(
    @SerializedName("password")
    val password: String,
    @SerializedName("b64UserId")
    val userId: String,
    @SerializedName("token")
    val token: String,
)
