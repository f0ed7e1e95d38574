/*
 * Card transfer details holding only an optional country, serialized as country.
 */
package net.solrarel.data.model.remote.tier.request

import com.google.gson.annotations.SerializedName

data class CardTransferDetails(
    @SerializedName("country")
    val country: String?
)
