/*
 * Bank transfer details: the IBAN is nullable while the country is typed non-null.
 */
package net.solrarel.data.model.remote.tier.request

import com.google.gson.annotations.SerializedName

data class BankTransferDetails(
    @SerializedName("iban")
    val iban: String?,
    @SerializedName("country")
    val country: String
)
