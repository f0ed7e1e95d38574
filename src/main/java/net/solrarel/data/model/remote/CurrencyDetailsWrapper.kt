/*
 * Gson envelope whose data key holds a single currency details object.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class CurrencyDetailsWrapper(
    @SerializedName("data")
    val data: CurrencyDetails
)
