/*
 * One transaction entry as listed in Order.transactions: its time, its fee as text, and the
 * amounts moved from and to.
 */
package net.solrarel.data.model.remote.trade.response

import com.google.gson.annotations.SerializedName

data class Transaction(
    @SerializedName("datetime") val datetime: String,
    @SerializedName("fee") val fee: String,
    @SerializedName("from") val from: Amount,
    @SerializedName("to") val to: Amount,
)
