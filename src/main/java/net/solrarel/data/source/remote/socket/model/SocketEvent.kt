/*
 * Pairs an event name from the "event" key with a nested SocketChannel from the "data" key. Both
 * are written into one Parcel as two consecutive strings, with the event first and then the
 * channel.
 */
package net.solrarel.data.source.remote.socket.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SocketEvent(

        @SerializedName("event")
        val event: String,

        @SerializedName("data")
        val data: SocketChannel
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event)
        // The channel writes its string inline after the event, so createFromParcel must read the
        // event string before it delegates to SocketChannel.createFromParcel. Reversing either
        // order would swap the two values.
        data.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<SocketEvent> {
        override fun createFromParcel(parcel: Parcel): SocketEvent {
            return SocketEvent(parcel.readString()!!,
                    SocketChannel.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<SocketEvent?> {
            return arrayOfNulls(size)
        }
    }
}
