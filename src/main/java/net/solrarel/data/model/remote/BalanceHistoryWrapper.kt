/*
 * Matches a JSON envelope whose "data" field holds the BalanceHistory.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class BalanceHistoryWrapper(
    @SerializedName("data") val data: BalanceHistory,
)
