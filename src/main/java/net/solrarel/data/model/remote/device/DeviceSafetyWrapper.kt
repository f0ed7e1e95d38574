/*
 * Wraps a DeviceSafety under the JSON key data and parcels it by delegating to the inner object,
 * adding nothing itself.
 */
package net.solrarel.data.model.remote.device

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
data class DeviceSafetyWrapper(
    @SerializedName("data")
    val data: DeviceSafety
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the presence flag, optional boolean and nonce exactly as DeviceSafety does.
        data.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<DeviceSafetyWrapper> {
        override fun createFromParcel(parcel: Parcel): DeviceSafetyWrapper {
            // Reading through DeviceSafety.CREATOR keeps field order matched to the write side.
            return DeviceSafetyWrapper(DeviceSafety.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<DeviceSafetyWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceSafetyWrapper> = Creator()
    }
}
