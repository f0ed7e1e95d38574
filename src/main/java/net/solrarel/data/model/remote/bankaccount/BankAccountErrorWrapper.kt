/*
 * Decodes the errors array of a bank account error body with Gson; parse returns null when
 * decoding throws, and Gson also yields null for a null or empty body.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class BankAccountErrorWrapper(
    @SerializedName("errors")
    val errors: List<BankAccountError>
) {
    companion object {
        fun parse(errorBody: String?): BankAccountErrorWrapper? {
            return try {
                Gson().fromJson(errorBody, BankAccountErrorWrapper::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
