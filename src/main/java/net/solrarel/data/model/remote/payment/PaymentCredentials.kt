package net.solrarel.data.model.remote.payment

import com.google.gson.annotations.SerializedName

/**
 * Credentials a payment provider's SDK needs: a token (Plaid) or the wallet credentials (Google Pay).
 */
data class PaymentCredentials(
    @SerializedName("sdkToken") val sdkToken: String?,
    @SerializedName("credentials") val credentials: Credentials?,
)
