/*
 * Describes one field-level error from a bank account request, mapped from JSON by Gson.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName

data class BankAccountError(
    @SerializedName("code")
    val code: String,
    @SerializedName("field")
    val field: String,
    @SerializedName("message")
    val message: String
)
