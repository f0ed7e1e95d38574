/*
 * Gson target for a JSON object whose "data" array holds LegalAcceptance entries.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class LegalAcceptanceWrapper(
    @SerializedName("data")
    val data: List<LegalAcceptance>
)
