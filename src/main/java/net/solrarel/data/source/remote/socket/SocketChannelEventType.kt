/*
 * Lists the order and trade event kinds that a channel can report; SerializedName lets Gson map
 * each incoming string to its constant, and value holds the same string.
 */
package net.solrarel.data.source.remote.socket

import com.google.gson.annotations.SerializedName

enum class SocketChannelEventType(val value: String) {
    @SerializedName("order_created")
    ORDER_CREATED("order_created"),

    @SerializedName("order_changed")
    ORDER_CHANGED("order_changed"),

    @SerializedName("order_deleted")
    ORDER_DELETED("order_deleted"),

    @SerializedName("trade")
    TRADE("trade");
}
