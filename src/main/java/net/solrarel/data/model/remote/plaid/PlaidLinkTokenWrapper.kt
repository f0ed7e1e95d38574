package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName as c_2

/**
 * The token object sits under the tag "data" rather than at top level.
 */
data class PlaidLinkTokenWrapper(
    @c_2("data") val data: PlaidLinkToken,
)
