/*
 * Wraps the fiat currency list under the response's data key.
 */
package net.solrarel.data.model.remote.simpleapp

import com.google.gson.annotations.SerializedName

data class SimpleAppCurrenciesFiatResponseWrapper(
    @SerializedName("data")
    val data: SimpleAppCurrenciesFiatResponse,
)
