/*
 * Carries a single non-null compromised flag from JSON and across a Parcel as one int.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafetyCompromised(
    @SerializedName("compromised")
    val compromised: Boolean
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Encodes true as 1 and false as 0; this int is the whole parcel payload, so the wrapper
        // type's layout depends on it.
        dest.writeInt((if (compromised) 1 else 0))
    }

    class Creator : Parcelable.Creator<DeviceSafetyCompromised> {
        override fun createFromParcel(parcel: Parcel): DeviceSafetyCompromised {
            // Any nonzero int reads back as true.
            return DeviceSafetyCompromised(
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<DeviceSafetyCompromised?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafetyCompromised> = Creator()
    }
}
