/*
 * Groups the two arrays that the overview response returns.
 */
package net.solrarel.data.model.remote.tradewin

import com.google.gson.annotations.SerializedName

/**
 * Gson fills each list element as Campaign or Prompt.
 */
data class TradeWinOverview(
    @SerializedName("campaigns")
    val campaigns: List<Campaign>,
    @SerializedName("prompts")
    val prompts: List<Prompt>
)
