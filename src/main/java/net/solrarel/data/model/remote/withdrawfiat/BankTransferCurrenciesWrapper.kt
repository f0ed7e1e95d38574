/*
 * Unwraps the response's top-level "data" object into BankTransferCurrencies during Gson parsing.
 */
package net.solrarel.data.model.remote.withdrawfiat

import com.google.gson.annotations.SerializedName

data class BankTransferCurrenciesWrapper(
    @SerializedName("data")
    val data: BankTransferCurrencies
)
