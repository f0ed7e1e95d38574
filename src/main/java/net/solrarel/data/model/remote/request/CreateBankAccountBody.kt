/*
 * Flat Gson body describing a bank account to create, mapping each camelCase property to a
 * snake_case JSON key.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName

/**
 * All sixteen fields are non-null Strings without defaults, so callers must supply each one and
 * Gson writes every key. Unlike the payment method models, it extends no base class.
 */
data class CreateBankAccountBody(
    @SerializedName("account_name") val accountName: String,
    @SerializedName("account_type") val accountType: String,
    @SerializedName("bank_address") val bankAddress: String,
    @SerializedName("bank_city") val bankCity: String,
    @SerializedName("bank_country") val bankCountry: String,
    @SerializedName("bank_name") val bankName: String,
    @SerializedName("bank_postal_code") val bankPostalCode: String,
    @SerializedName("bic") val bic: String,
    @SerializedName("external_id") val externalId: String,
    @SerializedName("iban_display") val ibanDisplay: String,
    @SerializedName("intermed_bic") val intermedBic: String,
    @SerializedName("user_address") val userAddress: String,
    @SerializedName("user_country") val userCountry: String,
    @SerializedName("user_first_name") val userFirstName: String,
    @SerializedName("user_last_name") val userLastName: String,
    @SerializedName("user_postal_code") val userPostalCode: String
)
