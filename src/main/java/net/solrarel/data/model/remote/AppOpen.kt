/*
 * Gson-mapped payload with a business entity string and a total balance kept as text.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class AppOpen(
    @SerializedName("businessEntity")
    val businessEntity: String,
    @SerializedName("totalBalance")
    val totalBalance: String
)
