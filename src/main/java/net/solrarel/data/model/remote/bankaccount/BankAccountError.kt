package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName as c_2

/**
 * One entry of the errors list that BankAccountErrorWrapper parses.
 */
data class BankAccountError(
    @c_2("code")
    val code: String,
    @c_2("field")
    val field: String,
    @c_2("message")
    val message: String
)
