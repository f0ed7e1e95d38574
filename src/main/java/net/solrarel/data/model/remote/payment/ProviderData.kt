package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName as c_2

/**
 * No field here is nullable, but either list can still be empty.
 */
data class ProviderData(
    @c_2("clientId") val clientId: String,
    @c_2("countryCodes") val countryCodes: List<String>,
    @c_2("environment") val environment: String,
    @c_2("products") val products: List<String>,
    @c_2("publicKey") val publicKey: String
)
