/*
 * Lists the server's acknowledgements of subscribe and unsubscribe and its request to reconnect;
 * Gson maps the incoming event strings to these constants through SerializedName.
 */
package net.solrarel.data.source.remote.socket

import com.google.gson.annotations.SerializedName

enum class SocketEventType(val value: String) {

    @SerializedName("bts:subscription_succeeded")
    SUBSCRIBED("bts:subscription_succeeded"),

    @SerializedName("bts:unsubscription_succeeded")
    UNSUBSCRIBED("bts:unsubscription_succeeded"),

    @SerializedName("bts:request_reconnect")
    RECONNECT("bts:request_reconnect");
}
