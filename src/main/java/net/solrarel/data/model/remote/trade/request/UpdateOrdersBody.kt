/*
 * Has no SerializedName annotations, so Gson uses the property names as keys, and pair may be
 * null.
 */
package net.solrarel.data.model.remote.trade.request

data class UpdateOrdersBody(
    val pair: String?,
    val account: String,
    val action: String
)
