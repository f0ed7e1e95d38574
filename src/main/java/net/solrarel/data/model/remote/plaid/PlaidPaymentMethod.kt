/*
 * Gson model carrying a link session id, public token and account id, plus an institution, a list
 * of accounts and one separate account object.
 */
package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName

data class PlaidPaymentMethod(
    @SerializedName("link_session_id")
    val linkSessionId: String,

    @SerializedName("public_token")
    val publicToken: String,

    @SerializedName("account_id")
    val accountId: String,

    @SerializedName("institution")
    val institution: PlaidInstitution,

    @SerializedName("accounts")
    val accounts: List<PlaidAccount>,

    @SerializedName("account")
    val account: PlaidAccount
)
