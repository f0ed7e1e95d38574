/*
 * Reads the quote id, which the JSON sends as lpQuoteId inside data; the id may be null.
 */
package net.solrarel.data.model.remote.simpleorder

import com.google.gson.annotations.SerializedName

data class SimpleOrderQuoteResponseWrapper(
    @SerializedName("data") val data: Data,
) {
    data class Data(
        @SerializedName("lpQuoteId") val quoteId: String?,
    )
}
