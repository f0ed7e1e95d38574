/*
 * Amount and currency sent in a limits-verification request, with the amount kept as a string.
 */
package net.solrarel.data.model.remote.tier.request

import com.google.gson.annotations.SerializedName

data class TransactionDetails(
    @SerializedName("value") val value: String,
    @SerializedName("currency") val currency: String,
)
