package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps exactly one CurrencyDetails, and data is non-null.
 */
data class CurrencyDetailsWrapper(
    @c_2("data")
    val data: CurrencyDetails
)
