package net.solrarel.data.model.remote.plaid

import com.google.gson.annotations.SerializedName as c_2

/**
 * Every field is a non-null String, including mask, type and subType.
 */
data class PlaidAccount(
    @c_2("id") val accountId: String,
    @c_2("name") val name: String,
    @c_2("mask") val mask: String,
    @c_2("type") val type: String,
    @c_2("subtype") val subType: String,
)
