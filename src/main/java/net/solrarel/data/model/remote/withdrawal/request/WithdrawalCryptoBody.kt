package net.solrarel.data.model.remote.withdrawal.request

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only label, beneficiaryInfoData and destinationTag may be null. The other five values are always
 * required.
 */
data class WithdrawalCryptoBody(
    @field:c_2("label")
    val label: String?,
    @field:c_2("address")
    val address: String,
    @field:c_2("amount")
    val amount: String,
    @field:c_2("authCode")
    val authCode: String,
    @field:c_2("currency")
    val currency: String,
    @field:c_2("beneficiaryInfoData")
    val beneficiaryInfoData: BeneficiaryInfoData?,
    @field:c_2("destinationTag")
    val destinationTag: String?,
    @field:c_2("chainCurrency")
    val chainCurrency: String
)
