/*
 * Holds a payment provider's JSON configuration: client id, environment, public key, and the lists
 * of country codes and products.
 */
package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

data class ProviderData(
    @SerializedName("clientId") val clientId: String,
    @SerializedName("countryCodes") val countryCodes: List<String>,
    @SerializedName("environment") val environment: String,
    @SerializedName("products") val products: List<String>,
    @SerializedName("publicKey") val publicKey: String
)
