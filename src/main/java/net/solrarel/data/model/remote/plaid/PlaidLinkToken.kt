package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds a single non-null token string; PlaidLinkTokenWrapper nests it under "data".
 */
data class PlaidLinkToken(
    @c_2("linkToken") val linkToken: String,
)
