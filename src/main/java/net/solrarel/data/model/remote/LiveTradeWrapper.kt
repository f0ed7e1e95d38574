/*
 * Envelope of one socket message carrying a trade. Gson reads the trade from "data", the event
 * kind from "event" and the channel name from "channel".
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.source.remote.socket.SocketChannelEventType
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@Parcelize
data class LiveTradeWrapper(
    @SerializedName("data") val data: LiveTrade,
    @SerializedName("event") val channelEvent: SocketChannelEventType,
    @SerializedName("channel") val channel: String
) : Parcelable
