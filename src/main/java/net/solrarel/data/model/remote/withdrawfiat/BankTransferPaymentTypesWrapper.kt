/*
 * Unwraps the top-level "data" object into BankTransferPaymentTypes when Gson parses the response.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName

data class BankTransferPaymentTypesWrapper(
    @SerializedName("data")
    val data: BankTransferPaymentTypes
)
