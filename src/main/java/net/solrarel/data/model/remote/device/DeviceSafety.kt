/*
 * Holds a nullable compromised flag and a nullable nonce, mapped from the JSON keys shown and
 * passable through a Parcel; the creator reads fields in exactly the order writeToParcel writes
 * them.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafety(
    @SerializedName("compromised")
    val compromised: Boolean?,
    @SerializedName("nonce")
    val nonce: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A presence flag precedes the nullable boolean value
        if (compromised == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt((if (compromised) 1 else 0))
        }
        dest.writeString(nonce)
    }

    class Creator : Parcelable.Creator<DeviceSafety> {
        override fun createFromParcel(parcel: Parcel): DeviceSafety {
            // Reads the flag, then the boolean only if the flag is nonzero, then the nonce; for
            // example true is read back from 1, 1 and null from a lone 0.
            return DeviceSafety(
                if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DeviceSafety?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafety> = Creator()
    }
}
