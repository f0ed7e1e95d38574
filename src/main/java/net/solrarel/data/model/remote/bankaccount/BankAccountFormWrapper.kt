/*
 * Gson envelope whose single data key holds the BankAccountForm payload.
 */
package net.solrarel.data.model.remote.bankaccount

import com.google.gson.annotations.SerializedName

data class BankAccountFormWrapper(
    @SerializedName("data") val data: BankAccountForm,
)
