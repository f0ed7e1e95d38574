/*
 * Data section of a response listing fiat currencies as plain strings.
 */
package net.solrarel.data.model.remote.simpleapp

import com.google.gson.annotations.SerializedName

data class SimpleAppCurrenciesFiatResponse(
    @SerializedName("currencies")
    val currencies: List<String>,
)
