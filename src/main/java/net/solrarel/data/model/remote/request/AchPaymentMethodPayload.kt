/*
 * Holds the result of a Plaid link session, which Gson serializes under the camelCase keys given.
 */
package net.solrarel.data.model.remote.request

import com.google.gson.annotations.SerializedName
import net.solrarel.data.model.remote.plaid.PlaidAccount
import net.solrarel.data.model.remote.plaid.PlaidInstitution

/**
 * As a PaymentMethodPayload subtype, it can fill the payload field of CreatePaymentMethodBody.
 */
data class AchPaymentMethodPayload(
    @SerializedName("linkSessionId")
    val linkSessionId: String,
    @SerializedName("publicToken")
    val publicToken: String,
    @SerializedName("institution")
    val institution: PlaidInstitution,
    @SerializedName("accounts")
    val accounts: List<PlaidAccount>
): PaymentMethodPayload()
