/*
 * Request body sending one applicationId string under the same JSON key.
 */
package net.solrarel.data.model.remote.onboarding.request

import com.google.gson.annotations.SerializedName

data class IxsaFenTokenBody(
    @SerializedName("applicationId")
    val applicationId: String,
)
