/*
 * Holds one currency's balance figures for bank transfer withdrawals, with each field bound to its
 * JSON key for Gson.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Amounts are BigDecimal so decimal values keep their exact digits without floating-point
 * rounding.
 */
data class BankTransferBalance(
    @SerializedName("sum")
    val sum: BigDecimal,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("lockedAchWithdrawable")
    val lockedAchWithdrawable: BigDecimal,
    @SerializedName("onTradingAccounts")
    val onTradingAccounts: BigDecimal,
    @SerializedName("withdrawable")
    val withdrawable: BigDecimal
)
