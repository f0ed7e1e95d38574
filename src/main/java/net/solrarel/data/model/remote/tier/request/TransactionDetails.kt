package net.solrarel.data.model.remote.tier.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * value stays a String so its decimal digits are never rounded through a floating type.
 */
data class TransactionDetails(
    @c_2("value") val value: String,
    @c_2("currency") val currency: String,
)
