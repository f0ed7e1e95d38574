/*
 * Groups the currency lists and per-currency balances that one bank transfer currencies response
 * carries.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.UserCurrency

/**
 * Balances reuse BankTransferBalance, while both currency lists reuse the shared UserCurrency
 * model.
 */
data class BankTransferCurrencies(
    @SerializedName("accountCurrencies")
    val accountCurrencies: List<UserCurrency>,
    @SerializedName("balances")
    val balances: List<BankTransferBalance>,
    @SerializedName("withdrawalCurrencies")
    val withdrawalCurrencies: List<UserCurrency>
)
