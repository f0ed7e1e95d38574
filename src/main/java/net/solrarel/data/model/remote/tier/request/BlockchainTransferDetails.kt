/*
 * Blockchain transfer details giving transaction hash, address and network, all non-null strings
 * serialized under the same names.
 */
package net.solrarel.data.model.remote.tier.request

import com.google.gson.annotations.SerializedName

data class BlockchainTransferDetails(
    @SerializedName("hash")
    val hash: String,
    @SerializedName("address")
    val address: String,
    @SerializedName("network")
    val network: String
)
