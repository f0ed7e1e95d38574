/*
 * Models one socket message. Gson fills the order payload from "data", the SocketChannelEventType
 * from "event" and the channel name from "channel".
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable

import net.solrarel.data.source.remote.socket.SocketChannelEventType

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * The Kotlin property channelEvent is read from the JSON key "event", not "channelEvent".
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LiveOrdersWrapper(
    @SerializedName("data")
    val data: OrdersLive,
    @SerializedName("event")
    val channelEvent: SocketChannelEventType,
    @SerializedName("channel")
    val channel: String
) : Parcelable
