/*
 * Lists the intent types; Gson writes a constant by its @SerializedName string, not by value.
 */
package net.solrarel.data.model.remote.authorizationrequests.request

import com.google.gson.annotations.SerializedName

enum class AuthorizationRequestIntentType(val value: String) {
    @SerializedName("FIAT_WITHDRAWAL")
    FIAT_WITHDRAWAL("FIAT_WITHDRAWAL")
}
