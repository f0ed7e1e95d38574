/*
 * Request body for creating a deposit, sent by Gson with snake_case keys, so bankCountry goes out
 * as user_bank_country. BigDecimal keeps the amount exact.
 */
package net.solrarel.data.model.remote.deposit.request

import java.math.BigDecimal
import com.google.gson.annotations.SerializedName

data class DepositCreateBody(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("from_currency")
    val fromCurrency: String,
    @SerializedName("to_currency")
    val toCurrency: String,
    @SerializedName("user_bank_country")
    val bankCountry: String
)
