/*
 * Describes one bank transfer withdrawal option, with its amount limits, fee, delivery days and
 * linked bank accounts, mapped from JSON by Gson.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import net.solrarel.data.model.remote.bankaccount.BankAccount

/**
 * Only amountMax and amountMin are nullable, so either amount limit may be absent.
 */
data class BankTransferPaymentType(
    @SerializedName("amountMax")
    val amountMax: BigDecimal?,
    @SerializedName("amountMin")
    val amountMin: BigDecimal?,
    @SerializedName("bankAccounts")
    val bankAccounts: List<BankAccount>,
    @SerializedName("daysMax")
    val daysMax: Int,
    @SerializedName("daysMin")
    val daysMin: Int,
    @SerializedName("fee")
    val fee: BigDecimal,
    @SerializedName("isFixedFee")
    val isFixedFee: Boolean,
    @SerializedName("transferType")
    val transferType: String
)
