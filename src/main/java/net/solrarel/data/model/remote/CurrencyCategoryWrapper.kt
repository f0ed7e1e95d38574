/*
 * Gson envelope that takes the list of currency categories from the JSON data key.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class CurrencyCategoryWrapper(
    @SerializedName("data")
    val data: List<CurrencyCategory>
)
