/*
 * Unwraps the list of pair prices sent under the "data" key.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class PricesWrapper(
    @SerializedName("data") val prices: List<Price>
)
