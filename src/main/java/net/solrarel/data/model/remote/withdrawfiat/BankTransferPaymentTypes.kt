/*
 * Carries the list of payment types and a message string from a bank transfer payment types
 * response.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName

data class BankTransferPaymentTypes(
    @SerializedName("message")
    val message: String,
    @SerializedName("paymentTypes")
    val paymentTypes: List<BankTransferPaymentType>
)
