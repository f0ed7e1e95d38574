/*
 * Plain error model whose code, message and error fields are all nullable and default to null.
 */
package net.solrarel.data.model.remote.response

import com.google.gson.annotations.SerializedName

data class ApiResponseError(
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("error")
    val error: String? = null,
)
