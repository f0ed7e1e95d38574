/*
 * Gson model of the bank account form payload: currency strings, user and bank country lists, the
 * grouped form fields and a transfer type string.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.UserCountry

data class BankAccountForm(
    @SerializedName("currencies") val currencies: List<String>,
    @SerializedName("userCountries") val userCountries: List<UserCountry>,
    @SerializedName("bankCountries") val bankCountries: List<UserCountry>,
    @SerializedName("form") val form: BankAccountFormFields,
    @SerializedName("transferType") val transferType: String,
)
