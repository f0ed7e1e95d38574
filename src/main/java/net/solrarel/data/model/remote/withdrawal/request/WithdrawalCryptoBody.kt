/*
 * Request body for a crypto withdrawal, which Gson serializes under the annotated keys.
 */
package net.solrarel.data.model.remote.withdrawal.request

import com.google.gson.annotations.SerializedName

/**
 * Address, amount, authCode, currency and chainCurrency can't be null. With Gson's default
 * settings, a null label, beneficiaryInfoData or destinationTag is left out of the JSON.
 */
data class WithdrawalCryptoBody(
    @field:SerializedName("label")
    val label: String?,
    @field:SerializedName("address")
    val address: String,
    @field:SerializedName("amount")
    val amount: String,
    @field:SerializedName("authCode")
    val authCode: String,
    @field:SerializedName("currency")
    val currency: String,
    @field:SerializedName("beneficiaryInfoData")
    val beneficiaryInfoData: BeneficiaryInfoData?,
    @field:SerializedName("destinationTag")
    val destinationTag: String?,
    @field:SerializedName("chainCurrency")
    val chainCurrency: String
)
