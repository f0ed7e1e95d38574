/*
 * Outer JSON object that holds the overview.
 */
package net.solrarel.data.model.remote.tradewin

import com.google.gson.annotations.SerializedName

/**
 * Parsing starts here and reaches the overview through the key data.
 */
data class TradeWinOverviewWrapper(
    @SerializedName("data")
    val data: TradeWinOverview,
)
