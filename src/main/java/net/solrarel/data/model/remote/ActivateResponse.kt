/*
 * Gson-mapped body carrying a single user id from the "userId" JSON key.
 */
package net.solrarel.data.model.remote

import com.google.gson.annotations.SerializedName

data class ActivateResponse(
    @SerializedName("userId")
    val userId: String
)
