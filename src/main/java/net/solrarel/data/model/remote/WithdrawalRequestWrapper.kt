/*
 * Matches a JSON body whose "data" key holds the withdrawal request.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class WithdrawalRequestWrapper(
    @SerializedName("data")
    val data: WithdrawalRequest
)
