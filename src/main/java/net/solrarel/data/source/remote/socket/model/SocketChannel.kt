/*
 * Holds one channel name that Gson reads from the "channel" JSON key and that Android can carry
 * through a Parcel, which stores it as a single string.
 */
package net.solrarel.data.source.remote.socket.model

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class SocketChannel(

        @SerializedName("channel")
        val channel: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(channel)
    }

    companion object CREATOR : Parcelable.Creator<SocketChannel> {
        override fun createFromParcel(parcel: Parcel): SocketChannel {
            // readString returns a nullable value, and the !! makes a null string throw
            // NullPointerException instead of producing a channel without a name.
            return SocketChannel(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<SocketChannel?> {
            return arrayOfNulls(size)
        }
    }
}
