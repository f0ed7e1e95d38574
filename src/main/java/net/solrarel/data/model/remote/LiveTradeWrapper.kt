package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import net.solrarel.data.source.remote.socket.SocketChannelEventType
import com.google.gson.annotations.SerializedName as c_2

/**
 * Unlike LiveTrade, all three fields are non-null and have no defaults, so each must be supplied.
 */
@SuppressLint("ParcelCreator")
@Parcelize
data class LiveTradeWrapper(
    @c_2("data") val data: LiveTrade,
    @c_2("event") val channelEvent: SocketChannelEventType,
    @c_2("channel") val channel: String
) : Parcelable
