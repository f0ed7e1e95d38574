/*
 * Mutable request body whose nullable authCode is keyed by the shared AUTH_CODE constant.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName
import net.solrarel.data.gson.JsonRuntimeMarker

const val AUTH_CODE = "authCode"

data class Login2FaBody(
    @JsonRuntimeMarker
    @SerializedName(AUTH_CODE)
    var authCode: String? = null
)
