/*
 * Wraps a socket message with its event type and channel for Gson parsing and parceling. The data
 * field holds no value, so only a placeholder int goes into the parcel for it, followed by the
 * event and then the channel, and createFromParcel reads the same three parts in the same order.
 */
package net.solrarel.data.model.remote

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import net.solrarel.data.source.remote.socket.SocketEventType
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SocketEventWrapper(
    @SerializedName("data")
    val data: Unit? = null,
    @SerializedName("event")
    val event: SocketEventType? = null,
    @SerializedName("channel")
    val channel: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // unit equivalent
        parcel.writeInt(1)
        // The event is stored by its enum name behind a 0/1 null flag, and on reading, valueOf
        // needs that name to match a SocketEventType constant.
        if (event == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(event.name)
        }
        parcel.writeString(channel)
    }

    companion object CREATOR : Parcelable.Creator<SocketEventWrapper> {
        override fun createFromParcel(parcel: Parcel): SocketEventWrapper {
            return SocketEventWrapper(
                // unit equivalent
                parcel.readInt().let { Unit },
                if (parcel.readInt() == 0) null else SocketEventType.valueOf(parcel.readString()!!),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<SocketEventWrapper?> {
            return arrayOfNulls(size)
        }
    }
}
