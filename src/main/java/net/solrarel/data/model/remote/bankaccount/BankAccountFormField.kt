/*
 * Gson model of one form field with its two identifiers, label, info message and readonly and
 * required flags, all declared non-null.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName

data class BankAccountFormField(
    @SerializedName("apiId") val apiId: String,
    @SerializedName("id") val id: String,
    @SerializedName("infoMessage") val infoMessage: String,
    @SerializedName("label") val label: String,
    @SerializedName("readonly") val readonly: Boolean,
    @SerializedName("required") val required: Boolean,
)
