/*
 * Request body for closing an account; Gson sends the password under "password".
 */
package net.solrarel.data.model.remote.closeaccount

import com.google.gson.annotations.SerializedName

data class CloseAccountBody(
    @SerializedName("password")
    val password: String
)
