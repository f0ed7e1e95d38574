/*
 * Ties each environment name to its matching PlaidEnvironment constant.
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName
import com.pelleza.link.configuration.PlaidEnvironment

enum class PlaidApiEnvironment(val value: String, val environment: PlaidEnvironment) {

    /**
     * SerializedName lets Gson read the lowercase JSON string straight into this constant; value
     * repeats that same string.
     */
    @SerializedName("development")
    DEVELOPMENT("development", PlaidEnvironment.DEVELOPMENT),

    @SerializedName("sandbox")
    SANDBOX("sandbox", PlaidEnvironment.SANDBOX),

    @SerializedName("production")
    PRODUCTION("production", PlaidEnvironment.PRODUCTION),
}
